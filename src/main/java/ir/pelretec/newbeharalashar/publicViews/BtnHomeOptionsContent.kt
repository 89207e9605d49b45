package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BadgeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * Button body: a full-width box holding the logo image, an optional badge and a column of icon,
 * title and subtitle. A null field drops its row.
 */
internal class BtnHomeOptionsContent(val showBadge: Boolean, val icon: Painter?, val title: String?, val subtitle: String?, val subtitleDetail: String?) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // When the change flags report no changed input and the composer may skip, earlier output
        // is kept.
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val fillWidth = Modifier.fillMaxWidth()

        // Outer box node
        val boxPolicy = BoxKt.d(Alignment.Companion.b, false)
        val boxKeyHash = composer.compositeKeyHashCode.hashCode()
        val boxLocals = composer.currentCompositionLocalMap
        val boxModifier = ComposedModifierKt.c(composer, fillWidth)
        // A node can only be emitted with an applier, so without one this call always fails.
        if (composer.applier == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        // The box node stays open until the final endNode, so the column emitted below becomes its
        // child.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.a(composer, boxPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.a(composer, boxLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is written only for a new node or when it differs from the remembered one,
        // which avoids a redundant update on recomposition.
        if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
            android.support.v4.media.a_2.v(boxKeyHash, composer, boxKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater.a(composer, boxModifier, ComposeUiNode.SetModifier)
        val boxScope = BoxScopeInstance.a
        val imageAlignment = Alignment.Companion.d
        ImageKt.a(PainterResources_androidKt.a(R.drawable.logo_submit, composer), "", boxScope.b(Modifier.size(80.dp), imageAlignment), imageAlignment, ContentScale.Companion.d, 0.2F, composer, 224304, 64)
        // The badge sits in its own replace group with a fixed key, so toggling showBadge replaces
        // only this group.
        composer.startReplaceGroup(1094081552)
        if (showBadge) {
            val badgeModifier = boxScope.b(Modifier, imageAlignment).padding(10.dp).size(7.dp)
            BadgeKt.a(badgeModifier, Color.h, 0L, ComposableLambdaKt.c(1310093896, BtnHomeOptionsBadgeContent(), composer), composer, 3120, 4)
        }
        composer.endReplaceGroup()

        // Content column node
        val columnModifier = Modifier.padding(8.dp).then(fillWidth)
        val columnPolicy = ColumnKt.a(Arrangement.d, Alignment.Companion.n, composer, 0)
        val columnKeyHash = composer.compositeKeyHashCode.hashCode()
        val columnLocals = composer.currentCompositionLocalMap
        val composedColumnModifier = ComposedModifierKt.c(composer, columnModifier)
        if (composer.applier == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }
        Updater.a(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.a(composer, columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            android.support.v4.media.a_2.v(columnKeyHash, composer, columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }
        Updater.a(composer, composedColumnModifier, ComposeUiNode.SetModifier)
        // Each optional row has its own keyed group, so one row appearing or vanishing leaves the
        // others' state in place.
        composer.startReplaceGroup(603399005)
        if (icon != null) {
            IconKt.a(icon, "", Modifier.size(40.dp), 0L, composer, 432, 8)
            SpacerKt.a(composer, Modifier.size(10.dp))
        }

        composer.endReplaceGroup()
        composer.startReplaceGroup(603410409)
        if (title != null) {
            val titleStyle = MaterialTheme.c(composer).m
            TextKt.b(title, fillWidth, MaterialTheme.a(composer).o, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 131064)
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
            TitledText(null, subtitle, subtitleDetail!!, composer, 0, 1)
        }

        composer.endReplaceGroup()
        // The two endNode calls close the column and then the box, matching the two
        // startReusableNode calls.
        composer.endNode()
        composer.endNode()
    }
}
