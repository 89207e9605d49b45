/*
 * Holds the app bar title, four icons, a text-field label and three button labels for a category
 * editing page as composable lambdas in one object. The RowScope lambdas fit row-based button
 * slots, while the plain lambdas fill title, icon and label slots.
 */
package ir.pelretec.newbeharalashar.fish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

internal object PageAddEditFishCatSingletons {

    /**
     * At most one line; overflow ends in an ellipsis.
     */
    val appBarTitle: @Composable () -> Unit = {
        Text(
            text = "ویرایش دسته بندی فیش ها",
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
        )
    }

    val fishIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.fish),
            ""
        )
    }

    /**
     * Same note_edit drawable as the new-text icon in PageFishMatnSingletons.
     */
    val newCategoryIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.note_edit),
            "دسته بندی جدید"
        )
    }

    /**
     * Shares R.drawable.manage with the edit icon in ListItemFishMatnSingletons.
     */
    val editCategoryIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.manage),
            ""
        )
    }

    val deleteCategoryIcon: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.delete),
            ""
        )
    }

    val categoryNameLabelLambda: @Composable () -> Unit = { Text("نام دسته بندی را تایپ کنید") }

    val saveButtonLabel: @Composable RowScope.() -> Unit = { Text("ذخیره") }

    val confirmTextLambda: @Composable RowScope.() -> Unit = { Text("بله ، حذف شود.") }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = { Text("کنسل") }

}
