/*
 * Builds the body of a home option card by driving the Compose runtime directly. It emits one
 * layout node for a Box and, nested inside it, one for a Column, instead of calling the Box and
 * Column composables. The box holds a faint logo image and an optional blue badge. The column
 * stacks an optional icon, title and TitledText subtitle. The file-level suppression and opt-in
 * let it call layout and runtime members that Compose keeps internal. Node starts and ends must
 * stay paired, and the fixed-key replace groups must keep the same order on every call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnMeasurePolicy
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * Button body: a full-width box holding the logo image, an optional badge and a column of icon,
 * title and subtitle. A null field drops its row.
 */
internal class HomeOptionCardContent(val showBadge: Boolean, val icon: Painter?, val title: String?, val subtitle: String?, val subtitleDetail: String?) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Column content is produced only as side effects on the composer. The ColumnScope argument is
     * never read, because the body builds its own box.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags report no changed input and the composer may skip, earlier output
        // is kept.
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        // The same fillWidth modifier is used by the box, by the title Text and after the column's
        // padding.
        val fillWidth = Modifier.fillMaxWidth()

        // Outer box node
        val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopCenter, false)
        // The key hash, the composition locals and the materialized modifier are read before
        // startReusableNode. They are written onto the node once it exists.
        val boxKeyHash = composer.compositeKeyHashCode.hashCode()
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = composer.materialize(fillWidth)
        // A node can only be emitted with an applier, so without one this call always fails.
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        // The box node stays open until the final endNode, so the column emitted below becomes its
        // child.
        composer.startReusableNode()
        // On first composition a new ComposeUiNode is created. On recomposition the node already
        // at this position is reused.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        // Updater.set writes a value only for a new node or when the value differs from the one
        // remembered, so an unchanged policy or locals map causes no node update.
        Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is written only for a new node or when it differs from the remembered one,
        // which avoids a redundant update on recomposition.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            composer.updateRememberedValue(boxKeyHash); composer.apply(boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(boxModifier, ComposeUiNode.SetModifier)
        // BoxScopeInstance supplies the align modifier, which is only available inside BoxScope.
        val boxScope = BoxScopeInstance
        val imageAlignment = Alignment.CenterStart
        // The logo is 80.dp square and aligned to the start edge. It is drawn at 0.2 alpha and
        // scaled with ContentScale.FillWidth.
        composer.compose { Image(painterResource(R.drawable.logo_submit), "", with(boxScope) { Modifier.size(80.dp).align(imageAlignment) }, imageAlignment, ContentScale.FillWidth, 0.2F) }
        // The badge sits in its own replace group with a fixed key, so toggling showBadge replaces
        // only this group.
        composer.startReplaceGroup(1094081552)
        if (showBadge) {
            // The badge uses the logo's CenterStart alignment and 10.dp of padding, so the 7.dp
            // dot sits over the logo's area, 10.dp in from its start edge.
            val badgeModifier = with(boxScope) { Modifier.align(imageAlignment) }.padding(10.dp).size(7.dp)
            // The badge slot is called with change flags 0. That never matches the (changed and
            // 17) == 16 test, so the slot never takes its skip path here.
            composer.compose { Badge(badgeModifier, Color.Blue) { HomeOptionCardBadgeContent()(this, currentComposer, 0) } }
        }
        composer.endReplaceGroup()

        // Content column node
        val columnModifier = Modifier.padding(8.dp).then(fillWidth)
        // Children are packed from the top and centered horizontally.
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
        // The composite key hash is read again here, at the column's position inside the box, so
        // the column node gets its own hash.
        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val composedColumnModifier = composer.materialize(columnModifier)
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            composer.updateRememberedValue(columnKeyHash); composer.apply(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composer).set(composedColumnModifier, ComposeUiNode.SetModifier)
        // Each optional row has its own keyed group, so one row appearing or vanishing leaves the
        // others' state in place.
        composer.startReplaceGroup(603399005)
        if (icon != null) {
            // The 10.dp spacer is inside the same null check, so the gap exists only when an icon
            // is shown.
            composer.compose { Icon(icon, "", Modifier.size(40.dp)) }
            composer.compose { Spacer(Modifier.size(10.dp)) }
        }

        composer.endReplaceGroup()
        composer.startReplaceGroup(603410409)
        if (title != null) {
            // MaterialTheme.typography is itself composable, so it is read through compose with
            // the current composer.
            val titleStyle = composer.compose { MaterialTheme.typography.labelLarge }
            // The title fills the width and takes the onBackground color explicitly.
            composer.compose { Text(title, fillWidth, MaterialTheme.colorScheme.onBackground, style = titleStyle) }
        }

        composer.endReplaceGroup()
        // This group is opened and closed even though it is empty, keeping the group sequence the
        // same on every call.
        composer.startReplaceGroup(603421290)
        composer.endReplaceGroup()
        composer.startReplaceGroup(603432010)
        // A non-null subtitle requires subtitleDetail to be non-null too, or the !! throws
        // NullPointerException.
        if (subtitle != null) {
            composer.compose { TitledText(title = subtitle, value = subtitleDetail!!) }
        }

        composer.endReplaceGroup()
        // The two endNode calls close the column and then the box, matching the two
        // startReusableNode calls.
        composer.endNode()
        composer.endNode()
    }
}
