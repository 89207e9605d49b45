/*
 * Labels for the permissions page buttons, one to start and one to check again. Each lambda runs
 * inside the button's RowScope.
 */
package ir.pelretec.newbeharalashar.permissions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button row content kept as single shared lambda instances.
 */
object PermissionsPageButtons {

    val startButtonContent:@Composable RowScope.() ->Unit = {

        Text("شروع")

    }

    val recheckButtonContent:@Composable RowScope.() ->Unit = {

        Text("بررسی مجدد")

    }



}
