/*
 * Keeps the icons for a list row as composable lambdas in one object. The two options icons are
 * shrunk to the button icon size, while the other four keep Icon's default size and each carries
 * its own content description.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object ListItemFishMatnSingletons {

    /**
     * ButtonDefaults.IconSize is smaller than Icon's default size, so this icon matches icons
     * drawn inside Material buttons.
     */
    val optionsIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.options),
            "",
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
    }

    /**
     * Same size rule as optionsIcon; only the drawable differs.
     */
    val optionsAddIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.options_add),
            "",
            modifier = Modifier.size(ButtonDefaults.IconSize)
        )
    }

    val saveToOtherFishIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.fish_eye),
            "ذخیره شعر در فیش دیگر"
        )
    }

    /**
     * Passes contentDescription by name; the effect is the same as the positional form used by the
     * neighbouring icons.
     */
    val sabkIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.slash),
            contentDescription = "سبک"
        )
    }

    /**
     * Uses the same manage drawable as the edit icon in PageAddEditFishCatSingletons, so changing
     * that resource changes both.
     */
    val editIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.manage),
            "ویرایش شعر"
        )
    }

    /**
     * Shares the delete drawable with the category delete icon in PageAddEditFishCatSingletons.
     */
    val deleteIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.delete),
            "حذف شعر"
        )
    }

}
