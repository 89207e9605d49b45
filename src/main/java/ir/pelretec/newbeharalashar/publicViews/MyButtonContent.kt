/*
 * Builds a nested layout by emitting UI nodes directly through the Composer. The outer node is a
 * full-size, top-center box that first draws an 80dp logo at center-start with 0.2 alpha. Inside
 * it sits a box padded by 4dp, and inside that a column aligned to the bottom end. Each node
 * follows the same steps: compute the measure policy, key hash, composition locals and
 * materialized modifier, then start a reusable node, create or reuse it, and push those values
 * through Updater. Nesting depends entirely on the order of the start and end calls.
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ir.pelretec.newbeharalashar.R

internal class MyButtonContent : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skipping is allowed only when bit 0 of changed is clear and bit 4 is set. For example,
        // changed = 16 passes this test while 17 or 0 fail it, and the composer must also report
        // skipping.
        if ((changed and 17) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
                return
            }
        }
        val fillSize = Modifier.fillMaxSize()
        val boxAlignment = Alignment.TopCenter

        // Outer box node
        val outerPolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
        val outerKeyHash = composer.compositeKeyHashCode.hashCode()
        val outerLocals = composer.currentCompositionLocalMap
        val outerModifier = composer.materialize(fillSize)
        // A composer without an applier cannot host nodes, so invalidApplier is called and an
        // exception is thrown before any node is started.
        if (composer.applier == null) {
            invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        // During the first composition a fresh ComposeUiNode is created. On recomposition the
        // existing node at this position is reused instead.
        if (composer.inserting) {
            composer.createNode(ComposeUiNode.Constructor)
        } else {
            composer.useNode()
        }

        Updater<ComposeUiNode>(composer).set(outerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(outerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        // The key hash is remembered per node and sent to the node only on insertion or when it
        // differs from the remembered value, which avoids redundant updates.
        if (composer.inserting || composer.rememberedValue() != outerKeyHash) {
            composer.updateRememberedValue(outerKeyHash); composer.apply(outerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }

        Updater<ComposeUiNode>(composer).set(outerModifier, ComposeUiNode.SetModifier)
        val boxScope = BoxScopeInstance
        val imageAlignment = Alignment.CenterStart
        // The logo is emitted after the outer node is configured and before the inner node starts,
        // so it becomes a child of the outer box, drawn beneath the padded content. The boxScope
        // supplies align.
        composer.compose { Image(painterResource(R.drawable.logo_submit), "", with(boxScope) { Modifier.size(80.dp).align(imageAlignment) }, imageAlignment, ContentScale.FillWidth, 0.2F) }

        // Inner padded box node
        val innerModifier = fillSize.padding(4.dp)
        val innerPolicy = maybeCachedBoxMeasurePolicy(boxAlignment, false)
        val innerKeyHash = composer.compositeKeyHashCode.hashCode()
        val innerLocals = composer.currentCompositionLocalMap
        val composedInnerModifier = composer.materialize(innerModifier)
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

        Updater<ComposeUiNode>(composer).set(innerPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(innerLocals, ComposeUiNode.SetResolvedCompositionLocals)
        if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
            composer.updateRememberedValue(innerKeyHash); composer.apply(innerKeyHash, ComposeUiNode.SetCompositeKeyHash)
        }

        Updater<ComposeUiNode>(composer).set(composedInnerModifier, ComposeUiNode.SetModifier)
        // Opens and immediately closes a replace group, so no content is emitted at this point.
        composer.startReplaceGroup(537967481)
        composer.endReplaceGroup()

        // Content column node
        val columnModifier = with(boxScope) { Modifier.padding(8.dp).fillMaxWidth().align(Alignment.BottomEnd) }
        // Children would stack from the top and be centered horizontally, but the column receives
        // only two empty replace groups.
        val columnPolicy = ColumnMeasurePolicy(Arrangement.Top, Alignment.CenterHorizontally)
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
        composer.startReplaceGroup(1803890860)
        composer.endReplaceGroup()
        composer.startReplaceGroup(1803904160)
        composer.endReplaceGroup()
        // Closes the column, then the inner box, then the outer box. Each endNode matches one
        // startReusableNode above, in reverse order.
        composer.endNode()
        composer.endNode()
        composer.endNode()
    }
}
