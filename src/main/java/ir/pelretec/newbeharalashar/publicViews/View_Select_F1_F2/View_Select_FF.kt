package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun View_Select_ff(
    modifier: Modifier,
    onClickF1:()->Unit,
    onClickF2:()->Unit,
    txtF1:String,
    txtF2:String,
) {

    // The content draws two tappable rows. onClickF1 belongs to the first row and onClickF2 to the
    // second.
    Card(
        modifier= modifier,
        content = {
            ViewSelectFFContent(
                onClickF1,
                onClickF2,
                txtF1,
                txtF2
            )
        },

    )



}
