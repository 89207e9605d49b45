package ir.pelretec.newbeharalashar.daftar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.ExplicitGroupsComposable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import ir.pelretec.newbeharalashar.myclass.SherDaftar

/**
 * Confirmation dialog for deleting a poem. onDelete is passed only to the confirm button.
 * onDissmis serves both as the dialog's dismiss handler and as the cancel button, so both paths
 * act the same.
 */
// No groups of the compiler's own: the function opens its restart group itself (key 1879272731),
// and DeleteSherDialogLambda re-enters it at that group when that scope is recomposed.
@Composable
@NonRestartableComposable
@ExplicitGroupsComposable
fun DialogDeleteSher(
    sher: SherDaftar,
    onDelete: () -> Unit,
    onDissmis: () -> Unit,
) {
    val composer: Composer? = currentComposer
    // No changed flags from the caller (all uncertain), so the body is composed on every pass.
    val i = 0
    // composer must not be null. The !! throws NullPointerException otherwise.
    val composerImpl = composer!!.startRestartGroup(1879272731)
    // When this condition holds, the else branch that builds the dialog does not run in this pass.
    if ((((if (composerImpl.changed(sher)) 4 else 2) or i or (if (composerImpl.changed(onDelete)) 32 else 16)) and 147) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        Dialog(
            onDissmis,
            content = {
                    Card(
                        Modifier.fillMaxWidth(),
                        content = {
                                val modifier = Modifier
                                val modifier2 = Modifier.fillMaxWidth()
                                // The same 10f is used for the column padding and for the title's
                                // vertical padding, so changing it changes both.
                                val startToEnd = 10f
                                val modifier1 = modifier2.padding(startToEnd.dp)
                                val arrangement = Arrangement.Top
                                val biasAlignment = Alignment.CenterHorizontally
                                Column(
                                        modifier1,
                                        arrangement,
                                        biasAlignment,
                                ) {
                                    // The column's content follows in order: title, message,
                                    // confirm button, cancel button. That order is the on-screen
                                    // order from top to bottom.
                                    // Title text, padded only vertically, by startToEnd.
                                    val txt1 = "حذف شعر!"

                                    val textStyle = MaterialTheme.typography.titleMedium
                                    val modifier4 =
                                        modifier.padding(
                                            0f.dp,
                                            startToEnd.dp
                                    )
                                    Text(
                                        txt1,
                                        modifier4,
                                        style = textStyle
                                    )
                                    // The poem's feh sits on its own line between two fixed lines.
                                    // For feh "X" the message has three lines: the opening
                                    // question, "X", and "حذف شود؟". If feh is null, the text
                                    // shows the word null.
                                    val txt2 = "آیا میخواهید شعر\n" + sher.feh + "\nحذف شود؟"

                                    val textStyle2 = MaterialTheme.typography.bodyMedium
                                    // Only the message gets an explicit TextAlign. The title keeps
                                    // its style's alignment.
                                    Text(
                                        txt2,
                                        modifier2,
                                        textAlign = TextAlign.Center,
                                        style = textStyle2
                                    )
                                    val lambda = confirmDeleteButtonText

                                    // The confirm button calls onDelete directly. Nothing here
                                    // hides the dialog afterwards, so the caller has to do that if
                                    // needed.
                                    Button(
                                        onDelete,
                                        modifier2,
                                        content = lambda
                                    )
                                    val lambda2 = cancelOutlinedButtonText

                                    OutlinedButton(
                                        onDissmis,
                                        modifier2,
                                        content = lambda2
                                    )
                                }
                        }
                    )
            }
        )
    }
    // If endRestartGroup() returns null, nothing is attached and the function returns.
    val endRestartGroup = composerImpl.endRestartGroup()
    if (endRestartGroup == null) {
        return
    }
    // DeleteSherDialogLambda gets the same sher, onDelete, onDissmis and i. Any new parameter of
    // this function has to be added here as well.
    @Suppress("UNCHECKED_CAST")
    endRestartGroup.updateScope(DeleteSherDialogLambda(
        sher,
        onDelete,
        onDissmis,
        i
    )
        as (Composer, Int) -> Unit)
}
