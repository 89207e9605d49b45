/*
 * Shows two stacked selector rows separated by a divider, each with a fixed label, the current
 * value and an icon. Each row is a full-width clickable Box, so a tap anywhere on the first row
 * calls onClickF1 and on the second calls onClickF2; nothing is stored here, taps are only
 * reported.
 */
package ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * As a ColumnScope extension it relies on a column-like parent, such as a Card's content, to stack
 * the two rows vertically.
 */
@Composable
fun ColumnScope.ViewSelectFFContent(
    onClickF1:()->Unit,
    onClickF2:()->Unit,
    txtF1:String,
    txtF2:String,

) {

        // clickable sits on the Box around the Row, so the whole padded row area, not just the
        // text, responds to taps.
        Box(
        Modifier
            .fillMaxWidth()
            .clickable { onClickF1.invoke() }
        )
        {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically

                ) {

                    // The label's fixed 80.dp width is the same in both rows, so the two values
                    // start at the same horizontal position.
                    Text(
                        "پوشه:",
                        Modifier.width(80.dp),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // weight(1f, true) gives the value all width left after the label and icon;
                    // long values wrap within it instead of pushing the icon out.
                    Text(

                        txtF1,
                        Modifier
                            .fillMaxWidth()
                            .weight(1f, true),
                        style = MaterialTheme.typography.labelMedium
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.source_notes),
                        contentDescription = ""
                    )

                }

        }
        // Only one divider is drawn, between the two rows; nothing follows the second row.
        Divider()

        Box(
        modifier = Modifier
        .fillMaxWidth()
        .clickable { onClickF2.invoke() }
    ){

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically

                ) {

                    Text(
                        "قالب شعر:",
                        Modifier.width(80.dp),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Same as the first row's value text except for the explicit
                    // TextAlign.Unspecified, which leaves alignment to the text style.
                    Text(

                        txtF2,
                        Modifier
                            .fillMaxWidth()
                            .weight(1f, true),
                        style = MaterialTheme.typography.labelMedium,
                        textAlign = TextAlign.Unspecified
                    )
                    Icon(
                        painter = painterResource(id = R.drawable.source_notes),
                        contentDescription = ""
                    )

                }


        }

}
