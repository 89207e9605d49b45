/*
 * Draws one card for a plan from `EshterakPlane`, with no state of its own: every value is read
 * from `plan` on each composition. A `Box` puts a faint logo behind a column that holds a centered
 * icon, the plan text, an optional struck-through `gt` price with a percentage badge, the
 * `mablagh` amount, and a full-width bar that calls `onClick`. The caller's `modifier` applies
 * only to the outer `Card`, and the inner elements build their own modifiers.
 */
package ir.pelretec.newbeharalashar.eshterak

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.retrofit.objects.EshterakPlane

/**
 * Suppressed because `"%,d".format` uses the device's default locale, so the grouping separator
 * and digits shown follow the system language.
 */
@SuppressLint("DefaultLocale")
@Composable
fun ListItem_EshterakPLan(modifier: Modifier, plan: EshterakPlane, onClick: (() -> Unit)) {
    // `contentColor` makes `onBackground` the default color for text and icons inside the card
    // unless an element sets its own.
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = Color.Unspecified,
            contentColor = MaterialTheme.colorScheme.onBackground
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        // `Box` draws its children in order, so the `Image` is drawn first and the `Column` is
        // laid over it.
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // With alpha 0.1 the logo is drawn at 10% opacity, like a watermark behind the
            // content.
            Image(
                modifier = Modifier.alpha(0.1f),
                painter = androidx.compose.ui.res.painterResource(id = R.drawable.logo),
                contentDescription = ""
            )
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(10.dp)
                ) {
                    Icon(
                        painter = androidx.compose.ui.res.painterResource(id = R.drawable.medal4),
                        contentDescription = "",
                        modifier = Modifier
                            .size(60.dp)
                            .align(Alignment.Center),
                        tint = MaterialTheme.colorScheme.onBackground
                    )
                }
                Spacer(
                    modifier = Modifier.size(10.dp)
                )
                // Setting both `minLines` and `maxLines` to 2 gives every card the same title
                // height, so a short `txt` still takes two lines and a longer one is cut after the
                // second.
                Text(
                    text = plan.txt,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 0.dp),
                    textAlign = TextAlign.Start,
                    maxLines = 2,
                    minLines = 2,
                    style = MaterialTheme.typography.titleLarge
                )
                // The row keeps its fixed 25dp height even when `gt` is 0, so the amount below
                // sits at the same place on discounted and plain plans.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(25.dp)
                        .padding(horizontal = 10.dp, vertical = 0.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Original price struck through, followed by the discount percentage
                    if (plan.gt != 0) {
                        // `"%,d"` groups the digits in thousands; for example, 150000 shows as
                        // 150,000 in an English locale.
                        Text(
                            text = "%,d".format(plan.gt),
                            color = MaterialTheme.colorScheme.onBackground.copy(0.4f),
                            fontSize = 14.sp,
                            textDecoration = TextDecoration.LineThrough,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelMedium
                        )
                        Spacer(
                            modifier = Modifier.size(5.dp, 0.dp)
                        )
                        Badge(
                            containerColor = MaterialTheme.colorScheme.primary
                        ) {
                            // The badge shows the discount as (1 − mablagh/gt)·100, cut to an
                            // integer. For example, mablagh 75000 and gt 100000 give 25%, and
                            // 66666 over 100000 gives 33. The `gt != 0` check above keeps this
                            // division from running when `gt` is 0.
                            Text(
                                modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                                text = "${(((1 - (plan.mablagh.toFloat() / plan.gt)) * 100).toInt())}%",
                                fontSize = 14.sp,
                                style = MaterialTheme.typography.labelMedium
                            )
                        }
                    }
                }
                // The formatted `mablagh` is followed by a fixed text suffix and aligned to the
                // end of the row.
                Text(
                    text = "%,d".format(plan.mablagh) + " تومان",
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 5.dp),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.labelMedium
                )
                // Because `clickable` is on the full-width `Box`, the whole bar is the touch
                // target, including the text's padding. With `onClickLabel` null, accessibility
                // services fall back to their default action label.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick, onClickLabel = null)
                        .background(
                            MaterialTheme.colorScheme.primary,
                            shape = RectangleShape
                        )
                ) {
                    // The 10dp padding around the centered label sets the height of the bar.
                    Text(
                        text = "پرداخت",
                        modifier = Modifier
                            .padding(10.dp)
                            .align(Alignment.Center),
                        color = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
        }
    }
}
