package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.AndroidDialog_androidKt

import ir.pelretec.newbeharalashar.myclass.SherDaftar

/**
 * Confirmation dialog for deleting a poem. onDelete is passed only to the confirm button.
 * onDissmis serves both as the dialog's dismiss handler and as the cancel button, so both paths
 * act the same.
 */
@Composable
fun DialogDeleteSher(
    sher: SherDaftar,
    onDelete: () -> Unit,
    onDissmis: () -> Unit,
    composer: Composer?,
    i: Int
) {
    // composer must not be null. The !! throws NullPointerException otherwise.
    val composerImpl = composer!!.z(1879272731)
    // When this condition holds, the else branch that builds the dialog does not run in this pass.
    if ((((if (composerImpl.q(sher)) 4 else 2) or i or (if (composerImpl.q(onDelete)) 32 else 16)) and 147) == 146 && composerImpl.E()) {
        composerImpl.f()
    } else {
        AndroidDialog_androidKt.a(
            onDissmis,
            null,
            ComposableLambdaKt.c(1357120100, { composer1: Composer, i1: Int ->
                if ((i1 and 3) == 2 && composer1.E()) {
                    composer1.f()
                } else {
                    CardKt.a(
                        SizeKt.a,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.c(-1884383694, { columnScope: ColumnScope, composer2: Composer, i12: Int ->
                            if ((i12 and 17) == 16 && composer2.E()) {
                                composer2.f()
                            } else {
                                val columnScopeInstance = ColumnScopeInstance.a
                                val modifier = Modifier.d
                                val modifier2 = SizeKt.a
                                modifier.i0(modifier2)
                                // The same 10f is used for the column padding and for the title's
                                // vertical padding, so changing it changes both.
                                val startToEnd = 10f
                                val modifier1 = PaddingKt.f(modifier2, startToEnd)
                                val arrangement = Arrangement.d
                                val biasAlignment = Alignment.Companion.n
                                val columnVertical =
                                    ColumnKt.a(
                                        arrangement,
                                        biasAlignment,
                                        composer2,
                                        0
                                    )
                                val compositeKeyHashCode = composer2.i().hashCode()
                                val compositionLocalMap = composer2.t()
                                val modifier3 = ComposedModifierKt.c(composer2, modifier1)
                                val node = ComposeUiNode.Companion.b
                                // If this is null, ComposablesKt.a() is called and a
                                // NullPointerException is thrown, so no content is built.
                                if (composer2.L() == null) {
                                    ComposablesKt.a()
                                    throw NullPointerException()
                                } else {
                                    // The column's content follows in order: title, message,
                                    // confirm button, cancel button. That order is the on-screen
                                    // order from top to bottom.
                                    composer2.D()
                                    if (composer2.s()) {
                                        composer2.O(node)
                                    } else {
                                        composer2.u()
                                    }
                                    Updater.a(
                                        composer2,
                                        columnVertical,
                                        ComposeUiNode.Companion.g
                                    )
                                    Updater.a(
                                        composer2,
                                        compositionLocalMap,
                                        ComposeUiNode.Companion.f
                                    )
                                    val function2 = ComposeUiNode.Companion.j
                                    if (composer2.s() || composer2.j() != compositeKeyHashCode) {
                                        android.support.v4.media.a_2.v(
                                            compositeKeyHashCode,
                                            composer2,
                                            compositeKeyHashCode,
                                            function2
                                        )
                                    }
                                    Updater.a(composer2, modifier3, ComposeUiNode.Companion.d)
                                    // Title text, padded only vertically, by startToEnd.
                                    val txt1 = "حذف شعر!"

                                    val textStyle = MaterialTheme.c(composer2).m
                                    val modifier4 =
                                        PaddingKt.g(
                                            modifier,
                                            0f,
                                            startToEnd
                                        )
                                    TextKt.b(
                                        txt1,
                                        modifier4,
                                        0L,
                                        0L,
                                        null,
                                        0L,
                                        null,
                                        null,
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        textStyle,
                                        composer2,
                                        54,
                                        0,
                                        131068
                                    )
                                    // The poem's feh sits on its own line between two fixed lines.
                                    // For feh "X" the message has three lines: the opening
                                    // question, "X", and "حذف شود؟". If feh is null, the text
                                    // shows the word null.
                                    val txt2 = "آیا میخواهید شعر\n" + sher.feh + "\nحذف شود؟"

                                    val textStyle2 = MaterialTheme.c(composer2).k
                                    // Only the message gets an explicit TextAlign. The title keeps
                                    // its style's alignment.
                                    TextKt.b(
                                        txt2,
                                        modifier2,
                                        0L,
                                        0L,
                                        null,
                                        0L,
                                        null,
                                        TextAlign(TextAlign.e),
                                        0L,
                                        0,
                                        false,
                                        0,
                                        0,
                                        null,
                                        textStyle2,
                                        composer2,
                                        48,
                                        0,
                                        130044
                                    )
                                    val lambda = `ComposableSingletons$Dialog_DeleteSherKt`.confirmDeleteButtonText

                                    // The confirm button calls onDelete directly. Nothing here
                                    // hides the dialog afterwards, so the caller has to do that if
                                    // needed.
                                    ButtonKt.a(
                                        onDelete,
                                        modifier2,
                                        false,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        lambda,
                                        composer2,
                                        805306416,
                                        508
                                    )
                                    val lambda2 = `ComposableSingletons$Dialog_DeleteSherKt`.cancelOutlinedButtonText

                                    ButtonKt.b(
                                        onDissmis,
                                        modifier2,
                                        false,
                                        null,
                                        null,
                                        null,
                                        null,
                                        lambda2,
                                        composer2,
                                        805306416,
                                        508
                                    )
                                    composer2.J()
                                }
                            }
                        }, composer1),
                        composer1,
                        196614,
                        30
                    )
                }
            }, composerImpl),
            composerImpl,
            390,
            2
        )
    }
    // If a0() returns null, nothing is attached and the function returns.
    val endRestartGroup = composerImpl.a0()
    if (endRestartGroup == null) {
        return
    }
    // DeleteSherDialogLambda gets the same sher, onDelete, onDissmis and i. Any new parameter of
    // this function has to be added here as well.
    endRestartGroup.d = DeleteSherDialogLambda(
        sher,
        onDelete,
        onDissmis,
        i
    )
}
