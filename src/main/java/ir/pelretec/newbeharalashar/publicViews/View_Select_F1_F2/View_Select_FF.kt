package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun View_Select_FF(
    modifier: Modifier,
    onClick_F1:()->Unit,
    onClick_F2:()->Unit,
    value_F1:String,
    value_F2:String,
) {

    // The content draws two tappable rows. onClick_F1 belongs to the first row and onClick_F2 to the
    // second.
    Card(
        modifier= modifier,
        content = {
            ViewSelectFFContent(
                onClick_F1,
                onClick_F2,
                value_F1,
                value_F2
            )
        },

    )



}
