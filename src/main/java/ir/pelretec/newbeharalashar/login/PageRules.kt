/*
 * Shows the rules text in a full-height bottom sheet and loads it again each time the caller sets
 * showRules to true. While that flag is set, loadRules stays in composition and starts one load.
 * Its callback clears the flag, then either stores the text and opens the sheet or shows a toast
 * with the error text. The sheet's visibility flag is local, so dismissing the sheet needs nothing
 * from the caller.
 */
package ir.pelretec.newbeharalashar.login

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.LaunchedEffect
import ir.pelretec.newbeharalashar.retrofit.api.LoadRules

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rulesSheet(showRules: MutableState<Boolean>) {
    val context: Context = LocalContext.current
    val rulesData: MutableState<String> = remember { mutableStateOf("") }
    // Kept separate from showRules, because showRules is cleared as soon as the load finishes
    // while the sheet must stay open.
    val showRulesSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    if (showRulesSheet.value) {
        // skipPartiallyExpanded makes the sheet open fully instead of stopping at half height.
        val sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { showRulesSheet.value = false },
            sheetState = sheetState,
            contentColor = MaterialTheme.colorScheme.onBackground
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    text = rulesData.value,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Justify,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
    // Clearing showRules in the callback removes loadRules from composition, so a later true
    // starts a fresh load.
    if (showRules.value) {
        // Receives the loaded rules text, or an error message when loading fails
        loadRules(
            remember(context) {
                { isLoaded: Boolean, result: String ->
                    showRules.value = false
                    if (isLoaded) {
                        rulesData.value = result
                        showRulesSheet.value = true
                    } else {
                        Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        )
    }
}

/**
 * Loads the rules once while composed and hands on their text, or an error text.
 */
@Composable
private fun loadRules(onResult: (Boolean, String) -> Unit) {
    // The Unit key runs the block once each time it enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        // A result counts as loaded only when ok is true and a rules object arrived. With no
        // object, the fixed error text is passed on. With ok false but an object present, that
        // object's text goes to the toast instead.
        LoadRules { ok, rules -> onResult(ok && rules != null, rules?.rules ?: "دریافت قوانین با مشکل مواجه شد!") }
    }
}
