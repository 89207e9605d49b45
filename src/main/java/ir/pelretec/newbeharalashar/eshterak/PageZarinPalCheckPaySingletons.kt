/*
 * Holds three prebuilt button-content lambdas for the payment check page, each drawing the same
 * one-line label inside a button's RowScope.
 */
package ir.pelretec.newbeharalashar.eshterak

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Button contents shared by the payment check page. */
object PageZarinPalCheckPaySingletons {
    /**
     * Created once with the object, so every composition reuses these instances; all three show
     * the same label.
     */
    val backToAppButtonContent1: @Composable RowScope.() -> Unit = {
        Text("بازگشت به برنامه")
    }
    /**
     * A separate instance from backToAppButtonContent1, though it draws the same text.
     */
    val backToAppButtonContent2: @Composable RowScope.() -> Unit = {
        Text("بازگشت به برنامه")
    }
    /**
     * Also its own instance, so each button slot can be handed a different lambda object.
     */
    val backToAppButtonContent3: @Composable RowScope.() -> Unit = {
        Text("بازگشت به برنامه")
    }
}
