package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

/**
 * Fills its parent with a box holding the logo image and two more nested nodes: a padded box and,
 * inside it, a column with no children.
 */
internal class MyButtonContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val fillSize = Modifier.fillMaxSize()
        val boxAlignment = Alignment.Companion.b

        // Outer box node
        val outerPolicy = BoxKt.d(boxAlignment, false)
        val outerKeyHash = composer.compositeKeyHashCode.hashCode()
        val outerLocals = composer.currentCompositionLocalMap
        val outerModifier = ComposedModifierKt.c(composer, fillSize)
        // A node can only be emitted with an applier, so without one this call always fails.
        if (composer.applier == null) {
            ComposablesKt.a()
            throw NullPointerException()
        }
        // The outer node stays open, so every node emitted below is its descendant until the last
        // endNode.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }

        Updater.a(composer, outerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.a(composer, outerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is written only for a new node or when it changed, which avoids a redundant
        // update on recomposition.
        if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
            android.support.v4.media.a_2.v(outerKeyHash, composer, outerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }

        Updater.a(composer, outerModifier, ComposeUiNode.SetModifier)
        val boxScope = BoxScopeInstance.a
        val imageAlignment = Alignment.Companion.d
        ImageKt.a(PainterResources_androidKt.a(R.drawable.logo_submit, composer), "", boxScope.b(Modifier.size(80.dp), imageAlignment), imageAlignment, ContentScale.Companion.d, 0.2F, composer, 224304, 64)

        // Inner padded box node
        val innerModifier = fillSize.padding(4.dp)
        val innerPolicy = BoxKt.d(boxAlignment, false)
        val innerKeyHash = composer.compositeKeyHashCode.hashCode()
        val innerLocals = composer.currentCompositionLocalMap
        val composedInnerModifier = ComposedModifierKt.c(composer, innerModifier)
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

        Updater.a(composer, innerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater.a(composer, innerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
            android.support.v4.media.a_2.v(innerKeyHash, composer, innerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }

        Updater.a(composer, composedInnerModifier, ComposeUiNode.SetModifier)
        // This empty group keeps the group sequence fixed between compositions.
        composer.startReplaceGroup(537967481)
        composer.endReplaceGroup()

        // Content column node
        val columnModifier = boxScope.b(Modifier.padding(8.dp).fillMaxWidth(), Alignment.Companion.i)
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
        // These empty groups still have to open and close in pairs for the group structure to stay
        // balanced.
        composer.startReplaceGroup(1803890860)
        composer.endReplaceGroup()
        composer.startReplaceGroup(1803904160)
        composer.endReplaceGroup()
        // The three endNode calls close the column, then the inner box, then the outer box,
        // matching the three startReusableNode calls.
        composer.endNode()
        composer.endNode()
        composer.endNode()
    }
}
