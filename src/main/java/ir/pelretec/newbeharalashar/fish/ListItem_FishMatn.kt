/*
 * Draws one entry of a list as a rounded card with a header row, two optional titled fields and,
 * below the card, the entry's decrypted body text. The `expanded` flag switches between two header
 * layouts. When it is true, a leading icon shows and the action buttons are hidden. When it is
 * false, the action buttons show, and the body text also appears if `showMatn` is "1". The cloud
 * button's click handler comes from `FishMatnLoader`. The other buttons only forward to the
 * caller's callbacks, so any change to the list happens outside this function.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudDownload
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.Fish_Matn
import ir.pelretec.newbeharalashar.myclass.General
import ir.pelretec.newbeharalashar.publicViews.TitledText

/**
 * The `modifier` parameter is applied only to the leading 40 dp icon, and every other element
 * builds its own `Modifier`. `listMatn` and `parentFishId` are used only as inputs to
 * `FishMatnLoader`. `textStyle`, `align` and `fontSize` affect only the body text at the bottom.
 */
@Composable
@JvmName("listItem_FishMatn")
fun listItem_FishMatn(
    modifier: Modifier,
    parentFishId: Int,
    listMatn: MutableState<ArrayList<Fish_Matn>>,
    matn: Fish_Matn,
    general: General,
    expanded: Boolean,
    textStyle: TextStyle,
    align: TextAlign,
    onDeleteSher: () -> Unit,
    onSeveSherToOther: () -> Unit,
    onEditMatn: () -> Unit,
    onPlaySabk: () -> Unit,
    fontSize: Float,
) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order of the modifiers matters. Padding comes first, so the 8 dp margin sits outside
        // the outline. The clip comes before the background, so the rectangular surface fill is
        // trimmed to the same rounded shape as the border.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clip(
                    RoundedCornerShape(
                        30.dp, 30.dp, 8.dp, 8.dp
                    )
                )
                .border(
                    BorderStroke(1.dp, DividerDefaults.color),
                    shape = RoundedCornerShape(30.dp, 30.dp, 8.dp, 8.dp)
                )
                .background(MaterialTheme.colorScheme.surface, RectangleShape),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // `weight(1f)` gives this row only the width left over after the button row on
                    // the right has been measured. A long title is then cut off by its ellipsis
                    // instead of pushing the buttons off the card.
                    Row(
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The leading icon appears only in the expanded layout. This is the
                        // opposite of the button group below, so the two take turns in the header.
                        AnimatedVisibility(visible = expanded) {
                            Icon(
                                painter = painterResource(R.drawable.fishdetail_0),
                                contentDescription = "",
                                modifier = modifier.size(40.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }

                        // The title from `f2Value` is limited to a single line and is truncated
                        // with an ellipsis when it does not fit the weighted width.
                        Text(
                            text = matn.f2Value,
                            modifier = Modifier.fillMaxWidth(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The save, play and edit buttons, together with the cloud button, are
                        // hidden while `expanded` is true. The delete button is placed outside
                        // this block, so it stays visible in both layouts.
                        AnimatedVisibility(visible = !expanded) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.Top
                            ) {
                                // `showMatn` is compared as the string "1". Any other value,
                                // including an empty string, selects the upload icon and mode 1
                                // below.
                                if (matn.showMatn == "1")
                                    IconButton(
                                        onClick = remember(general, matn, listMatn, parentFishId) {
                                            FishMatnLoader(general, matn, listMatn, parentFishId, 0)
                                        }
                                    ) {
                                        Icon(
                                            Icons.Outlined.CloudDownload,
                                            "",
                                            modifier = Modifier.padding(5.dp),
                                            tint = MaterialTheme.colorScheme.secondary
                                        )
                                    }
                                else
                                    IconButton(
                                        onClick = remember(general, matn, listMatn, parentFishId) {
                                            // Same handler construction as the download branch,
                                            // but with mode 1, and it is remembered separately
                                            // because it sits in a different branch of the
                                            // composition.
                                            FishMatnLoader(general, matn, listMatn, parentFishId, 1)
                                        }
                                    ) {
                                        Icon(
                                            Icons.Outlined.CloudUpload,
                                            "",
                                            modifier = Modifier.padding(5.dp),
                                            tint = MaterialTheme.colorScheme.secondary
                                        )
                                    }
                                // The next three buttons only call the callbacks passed in, so
                                // what save, play and edit do is decided by the caller.
                                IconButton(onClick = onSeveSherToOther) {
                                    Icon(
                                        painter = painterResource(R.drawable.editfile),
                                        contentDescription = "saveItem",
                                        modifier = Modifier.padding(5.dp),
                                        tint = MaterialTheme.colorScheme.secondary
                                    )
                                }
                                IconButton(onClick = onPlaySabk) {
                                    Icon(
                                        painter = painterResource(R.drawable.group),
                                        contentDescription = "PlaySabk",
                                        modifier = Modifier.padding(5.dp),
                                        tint = MaterialTheme.colorScheme.secondary
                                    )
                                }
                                IconButton(onClick = onEditMatn) {
                                    Icon(
                                        painter = painterResource(R.drawable.edbutton04),
                                        contentDescription = "EditMatn",
                                        modifier = Modifier.padding(5.dp),
                                        tint = MaterialTheme.colorScheme.secondary
                                    )
                                }
                            }
                        }
                        // Delete is always shown and calls `onDeleteSher` directly, with no
                        // confirmation step in this function.
                        IconButton(onClick = onDeleteSher) {
                            Icon(
                                painter = painterResource(R.drawable.dltbutton01),
                                modifier = Modifier.padding(5.dp),
                                contentDescription = "Delete",
                                tint = MaterialTheme.colorScheme.secondary
                            )
                        }
                    }
                }

                // An empty `feh` or `f1Value` skips its titled field entirely, so the card shrinks
                // to the header row when both are empty.
                if (matn.feh != "") {
                    TitledText(
                        title = "عنوان شعر",
                        value = matn.feh,
                    )
                }
                if (matn.f1Value != "") {
                    TitledText(
                        title = "توضح کوتاه",
                        value = matn.f1Value,
                    )
                }
            }
        }


        // The body uses the same `showMatn == "1"` test as the cloud icon, combined with
        // `!expanded`. The download icon and the visible text therefore appear together, and
        // expanding the item hides both.
        AnimatedVisibility(visible = (matn.showMatn == "1") && !expanded) {
            // `decrypt` runs again on every recomposition while the text is visible, because its
            // result is not remembered. The line height is twice the font size, so a `fontSize` of
            // 16 gives 16 sp letters on 32 sp lines.
            Text(
                text = general.encryption.decrypt(matn.matn),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                fontSize = fontSize.sp,
                textAlign = align,
                lineHeight = (2 * fontSize).sp,
                style = textStyle
            )
        }
    }


}
