/*
 * Reusable Compose pieces for the app's screens: option cards, list rows for three kinds of items,
 * a search field, drawer and rail items, a dotted divider, and full-screen error, loading and
 * membership panels. The caller passes in data, selection flags and click callbacks. Selection
 * either tints a row's background or bolds its text. MatlabItem, SherItem and SherDaftarItem share
 * one layout: a clickable full-width Box tinted when selected, a Row with a leading icon or image
 * and text, and a Divider pinned to the Box's bottom. SearchBar keeps its own query state,
 * TitledText uses DrawDivider as a dotted leader, SettingItem delegates to DrawerMenuItem, and
 * SherDaftarItem checks the file system while composing.
 */
package ir.pelretec.newbeharalashar.publicViews

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ir.pelretec.newbeharalashar.R
import ir.pelretec.newbeharalashar.myclass.AppData
import ir.pelretec.newbeharalashar.myclass.Fish_Cat
import ir.pelretec.newbeharalashar.myclass.SherDaftar
import ir.pelretec.newbeharalashar.retrofit.objects.F2
import ir.pelretec.newbeharalashar.retrofit.objects.Matlab
import ir.pelretec.newbeharalashar.retrofit.objects.Sher
import java.io.File

/**
 * The lock badge sits inside icon?.let, so with a null icon there is no badge, no icon and no
 * spacer, and the text column starts at the card's 16dp padding. A null title shows as an empty
 * line. subtitle and subtitleValue each add a line only when they are non-null, in that order. The
 * text column takes the remaining width through weight(1f).
 */
@Composable
fun HomeOptionCard(
    modifier: Modifier,
    title: String?,
    subtitle: String? = null,
    subtitleValue: String? = null,
    icon: Painter?,
    onClick: () -> Unit,
    isLock: Boolean = false
) {
    ElevatedCard(
        onClick = onClick,
        modifier = modifier,
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            icon?.let {
                Box {
                    Icon(it, "")
                    if (isLock) Badge(modifier = Modifier.align(Alignment.TopEnd))
                }
                Spacer(Modifier.width(8.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(title.orEmpty())
                subtitle?.let { Text(it) }
                subtitleValue?.let { Text(it) }
            }
        }
    }
}

@Composable
fun InnerShadowCard(modifier: Modifier, content: @Composable () -> Unit) {
    // The same top-rounded 30dp shape goes to both innerShadow and the Card, so the shadow follows
    // the card's rounded top corners. Both offsets are zero, so the shadow is even on all sides.
    // Colors come from the theme's surfaceContainerLow and onBackground.
    Card(
        modifier = modifier.innerShadow(
            shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
            color = Color.Black.copy(alpha = 0.5f),
            offsetX = 0.dp,
            offsetY = 0.dp
        ),
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentColor = MaterialTheme.colorScheme.onBackground
        )
    ) {
        content()
    }
}

/**
 * Dot size and spacing come from thickness. With a 2dp thickness the radius is 1dp and the step
 * between centres is 4dp, which leaves a 2dp gap between dots. The caller's modifier must give the
 * Canvas a size, because nothing here sets one.
 */
@Composable
fun DrawDivider(color: Color = DividerDefaults.color, @SuppressLint("ModifierParameter") modifier: Modifier) {
    val thickness = 2.dp
    val radius = thickness / 2
    val step = radius * 4
    Canvas(modifier = modifier) {
        // dotted line along the vertical centre
        val radiusPx = radius.toPx()
        val stepPx = step.toPx()
        // Starting at one radius puts the first dot flush with the left edge. For a 10dp-wide
        // canvas the centres fall at 1, 5 and 9dp, which gives three dots. The loop stops once x
        // reaches the width, so a zero-width canvas draws nothing.
        var x = radiusPx
        while (x < size.width) {
            drawCircle(color = color, radius = radiusPx, center = Offset(x, size.height / 2))
            x += stepPx
        }
    }
}

@Composable
fun IconTextRow(text: String, icon: Painter?) {
    // The text gets weight(1f), so it wraps in the width left beside the icon and does not push
    // the row wider. The 10dp bottom padding spaces out stacked rows.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp)
    ) {
        // A null icon drops both the icon and its spacer. A present icon is drawn at button-icon
        // size, tinted primary.
        icon?.let {
            Icon(
                it,
                "",
                modifier = Modifier.size(ButtonDefaults.IconSize),
                tint = MaterialTheme.colorScheme.primary
            )
            Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        }
        Text(
            text,
            modifier = Modifier.fillMaxWidth().weight(1f),
            textAlign = TextAlign.Justify,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun IconTextButton(modifier: Modifier, onClick: () -> Unit, txt: String, icon: Painter, isEnable: Boolean = true) {
    // isEnable is passed straight to enabled. The icon has a null content description, so only txt
    // labels the button.
    TextButton(onClick = onClick, modifier = modifier, enabled = isEnable) {
        Icon(icon, null)
        Spacer(Modifier.size(ButtonDefaults.IconSpacing))
        Text(txt)
    }
}

@Composable
fun DividedClickableRow(text: String, onClick: (() -> Unit)? = null) {
    Box(
        modifier = Modifier.fillMaxWidth().clickable(enabled = onClick != null, onClick = { onClick?.invoke() })
    ) {
        // A fixed 20dp divider, the text, and then a divider weighted to fill the rest of the
        // width draw a header line with the text set near its start.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Divider(modifier = Modifier.width(20.dp))
            Text(
                text = text,
                modifier = Modifier.padding(10.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleSmall
            )
            Divider(modifier = Modifier.fillMaxWidth().weight(1f))
        }
    }
}

@Composable
fun MatlabItem(matlab: Matlab, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .background(
                if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
                else MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RectangleShape
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().height(50.dp)
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(painterResource(R.drawable.ic_bookmark), "")
            Spacer(Modifier.size(5.dp))
            Text(
                text = matlab.feh,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onBackground,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Because it is aligned inside the Box, the divider overlays the row's bottom edge and
        // adds no height.
        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun SherItem(sher: Sher, selected: Boolean = false, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clickable(onClick = onClick)
            .background(
                if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
                else MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RectangleShape
            )
    ) {
        // A style file (file_sabk other than "0") shows the faded download mark. It is drawn first
        // in the Box, so the Row that follows paints over it at the right edge.
        if (sher.file_sabk != "0") {
            Icon(
                painterResource(R.drawable.ic_download),
                "",
                modifier = Modifier.size(50.dp).align(Alignment.CenterEnd),
                tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // An icon value of "-1" selects the bundled poet_image. Any other value is appended to
            // a fixed remote image path and loaded by Coil. In both cases the image is cropped
            // into a 60dp circle.
            AsyncImage(
                model = if (sher.icon != "-1") ("https://www.poetry.example/image/ff/" + sher.icon) else R.drawable.poet_image,
                contentDescription = "",
                modifier = Modifier.size(60.dp).clip(CircleShape),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.size(5.dp))
            // weight(1f) gives the text column only the width left after the image and spacer, so
            // the single-line title ellipsizes instead of overflowing.
            Column(modifier = Modifier.fillMaxSize().weight(1f)) {
                Text(
                    text = sher.feh,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.size(5.dp))
                // The second line joins F1 and F2 with one space. It has no maxLines, so it can
                // wrap.
                Text(
                    sher.F1 + " " + sher.F2,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun SherDaftarItem(daftar: SherDaftar, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.3f)
                else MaterialTheme.colorScheme.surfaceContainerLow,
                shape = RectangleShape
            )
            .clickable(onClick = onClick)
    ) {
        // the file is only checked when the style is "0"
        if (daftar.sabk != "0" ||
            File(
                AppData.externalDocumentsDir + AppData.sabkDir + "/" +
                    (if (daftar.siteId == "0") "D_" + daftar.id else daftar.siteId)
            ).exists()
        ) {
            Icon(
                painterResource(R.drawable.ic_download),
                "",
                modifier = Modifier.size(50.dp).align(Alignment.CenterEnd),
                tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.4f)
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Icon(painterResource(R.drawable.ic_book), "")
            Spacer(Modifier.size(5.dp))
            Column(modifier = Modifier.fillMaxSize().weight(1f)) {
                Text(
                    text = daftar.feh,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelMedium
                )
                Spacer(Modifier.size(5.dp))
                Text(
                    daftar.field1 + " " + daftar.field2,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
        Divider(modifier = Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun ImageTextCard(
    modifier: Modifier,
    title: String,
    image_model: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier.clip(RoundedCornerShape(15.dp))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder drawable shows both while loading and when loading fails, so a failed
        // image keeps the card's shape. The shadow is applied before the clip, so it stays visible
        // outside the rounded image.
        AsyncImage(
            model = image_model,
            contentDescription = title,
            modifier = Modifier.fillMaxWidth()
                .shadow(5.dp, RoundedCornerShape(15.dp), spotColor = DefaultShadowColor.copy(alpha = 0.7f))
                .clip(RoundedCornerShape(15.dp)),
            placeholder = painterResource(R.drawable.placeholder),
            error = painterResource(R.drawable.placeholder),
            contentScale = ContentScale.FillHeight
        )
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 5.dp, vertical = 10.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = MaterialTheme.typography.labelSmall
        )
    }
}

@Composable
fun DrawerMenuItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit,
    icon: Painter
) {
    // The label text doubles as the icon's content description. When selected, a plain Badge dot
    // appears in the badge slot, and the icon and text turn primary on a 20%-alpha primary
    // container.
    NavigationDrawerItem(
        label = { Text(text) },
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        icon = { Icon(icon, text) },
        badge = { if (selected) Badge() },
        colors = NavigationDrawerItemDefaults.colors(
            selectedContainerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.2f),
            selectedIconColor = MaterialTheme.colorScheme.primary,
            unselectedIconColor = MaterialTheme.colorScheme.onBackground,
            selectedTextColor = MaterialTheme.colorScheme.primary,
            unselectedTextColor = MaterialTheme.colorScheme.onBackground
        )
    )
}

/**
 * Only isCheck == true gives the selected look, so null and false look the same. A click only
 * calls onCheckedChange. The displayed state changes when the caller passes a new isCheck.
 */
@Composable
fun SettingItem(text: String, isCheck: Boolean? = null, onCheckedChange: () -> Unit, painter: Painter) =
    DrawerMenuItem(text = text, selected = isCheck == true, onClick = onCheckedChange, icon = painter)

@Composable
fun SearchBar(
    modifier: Modifier,
    hint: String = "\u062c\u0633\u062a\u062c\u0648",
    onSearch: (String) -> Unit = {},
    onValueChange: (String) -> Unit = {},
    onClose: () -> Unit = {}
) {
    // rememberSaveable keeps the query across configuration changes. onValueChange fires only on
    // edits, so a restored query is not reported to the caller.
    var query by rememberSaveable { mutableStateOf("") }
    // The leading search icon and the keyboard's Search action both pass the current query to
    // onSearch. singleLine together with ImeAction.Search makes the keyboard offer a search key
    // instead of a newline.
    OutlinedTextField(
        value = query,
        onValueChange = { query = it; onValueChange(it) },
        modifier = modifier,
        placeholder = {
            Text(
                hint,
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.5f),
                style = MaterialTheme.typography.labelMedium
            )
        },
        leadingIcon = {
            IconButton(onClick = { onSearch(query) }) {
                // The hint string also serves as the search icon's content description.
                Icon(Icons.Default.Search, hint)
            }
        },
        trailingIcon = {
            AnimatedVisibility(visible = query.isNotEmpty()) {
                // Clearing empties the local query and calls onClose. onValueChange is not
                // called with the empty string.
                IconButton(onClick = { query = ""; onClose() }) {
                    Icon(Icons.Default.Clear, "")
                }
            }
        },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        singleLine = true,
        maxLines = 1,
        shape = RoundedCornerShape(50.dp),
        colors = TextFieldDefaults.colors(
            focusedIndicatorColor = MaterialTheme.colorScheme.surfaceVariant,
            unfocusedIndicatorColor = MaterialTheme.colorScheme.surfaceVariant
        )
    )
}

@Composable
fun F2RowItem(item: F2, selected: Boolean, modifier: Modifier? = null, onClick: () -> Unit) {
    // A null modifier falls back to a plain Modifier. Selection changes only the font weight, from
    // Normal to Bold.
    FilledTonalButton(onClick = onClick, modifier = modifier ?: Modifier) {
        Text(item.F2, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable
fun FishCatRowItem(modifier: Modifier, value: Fish_Cat, selected: Boolean, onClick: () -> Unit) {
    // Works like F2RowItem, but the modifier is required and the label comes from value.name.
    FilledTonalButton(onClick = onClick, modifier = modifier) {
        Text(value.name, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
    }
}

@Composable
fun TitledText(modifier: Modifier = Modifier, title: String, value: String) {
    // The row has a fixed 30dp height. The title keeps its natural width, and the dotted
    // DrawDivider between title and value takes the leftover space through weight(1f). The value
    // is single-line and ellipsized, in primary.
    Row(
        modifier = modifier.fillMaxWidth().height(30.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            color = MaterialTheme.colorScheme.onBackground,
            maxLines = 1,
            style = MaterialTheme.typography.labelSmall
        )
        DrawDivider(modifier = Modifier.fillMaxWidth().weight(1f).padding(horizontal = 5.dp, vertical = 0.dp))
        // The text animates only when value changes. A recomposition with an equal string does not
        // animate.
        AnimatedContent(targetState = value) {
            Text(
                it,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}

@Composable
fun RailItem(
    modifier: Modifier,
    onClick: () -> Unit,
    label: String,
    icon: Painter,
    selected: Boolean,
    showBadge: Boolean = false
) {
    // color is chosen once. It supplies the selected icon and text colors and, at 10% alpha, the
    // indicator. Unselected colors keep the library defaults.
    val color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground
    NavigationRailItem(
        selected = selected,
        onClick = onClick,
        icon = {
            Box {
                Icon(icon, "")
                // The badge is a 7dp red dot at the icon's top-start corner. It is independent of
                // selected.
                if (showBadge) {
                    Badge(
                        modifier = Modifier.align(Alignment.TopStart).size(7.dp),
                        containerColor = Color.Red
                    )
                }
            }
        },
        label = { Text(label, style = MaterialTheme.typography.labelSmall) },
        modifier = modifier,
        alwaysShowLabel = true,
        colors = NavigationRailItemDefaults.colors(
            selectedIconColor = color,
            selectedTextColor = color,
            indicatorColor = color.copy(alpha = 0.1f)
        )
    )
}

@Composable
fun ErrorView(onRetry: () -> Unit, onBack: () -> Unit, showBack: Boolean = true) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(R.drawable.ic_error), "", modifier = Modifier.size(60.dp))
        Spacer(Modifier.size(10.dp))
        Text(
            "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631!!!",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.size(10.dp))
        Button(onClick = onRetry) { Text("تلاش مجدد") }
        Spacer(Modifier.size(10.dp))
        if (showBack) OutlinedButton(onClick = onBack) { Text("بازگشت") }
    }
}

@Composable
fun LoadingView(modifier: Modifier = Modifier, text: String? = "\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f...") {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(modifier = Modifier.size(60.dp))
        text?.let {
            Spacer(Modifier.size(20.dp))
            Text(
                it,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}

@Composable
fun MembershipCard(
    modifier: Modifier,
    onOpenMembership: () -> Unit,
    showExtra: Boolean = false,
    onBack: () -> Unit = {}
) {
    Box(modifier = modifier) {
        OutlinedCard(modifier = Modifier.fillMaxWidth().padding(20.dp).align(Alignment.Center)) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0641\u0639\u0627\u0644 \u0646\u06cc\u0633\u062a!!!",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    "\u06a9\u0627\u0631\u0628\u0631\u06af\u0631\u0627\u0645\u06cc: \u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0647\u0645\u0647 \u062e\u062f\u0645\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0628\u062d\u0627\u0631\u0627\u0644\u0627\u0634\u0639\u0627\u0631 \u060c \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0627\u0634\u062a\u0631\u0627\u06a9 (\u0641\u0639\u0627\u0644) \u062f\u0627\u0634\u062a\u0647 \u0628\u0627\u0634\u06cc\u062f.\n\u0627\u06af\u0631 \u0644\u0627\u0632\u0645 \u0627\u0633\u062a \u0628\u06cc\u0634\u062a\u0631 \u0628\u0627 \u0627\u0645\u06a9\u0627\u0646\u0627\u062a \u0628\u0631\u0646\u0627\u0645\u0647 \u0622\u0634\u0646\u0627 \u0634\u0648\u06cc\u062f \u060c \u067e\u06cc\u0634\u0646\u0647\u0627\u062f \u0645\u06cc\u06a9\u0646\u06cc\u0645 \u0641\u06cc\u0644\u0645 \u0647\u0627\u06cc \u0628\u062e\u0634 (\u0631\u0627\u0647\u0646\u0645\u0627) \u0631\u0627 \u0645\u0644\u0627\u062d\u0638\u0647 \u0628\u0641\u0631\u0645\u0627\u06cc\u06cc\u062f.",
                    color = MaterialTheme.colorScheme.onBackground,
                    textAlign = TextAlign.Justify,
                    style = MaterialTheme.typography.bodyMedium
                )
                Button(onClick = onOpenMembership, modifier = Modifier.fillMaxWidth()) { Text("اشتراک") }
                // The back button appears only when showExtra is true. onBack defaults to a no-op,
                // so a caller that shows it should pass a handler.
                if (showExtra) {
                    OutlinedButton(onClick = onBack, modifier = Modifier.fillMaxWidth()) { Text("بازگشت") }
                }
            }
        }
    }
}
