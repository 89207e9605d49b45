/*
 * Defines three composable lambdas for a help page: a title text and two identical lambdas that
 * each draw the help drawable with an empty content description.
 */
package ir.pelretec.newbeharalashar.help

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ir.pelretec.newbeharalashar.R

val helpTitleLambda:@Composable ()->Unit = {
    Text("راهنما")
}
val helpIconLambda:@Composable ()->Unit = {
    Icon(painter = painterResource( R.drawable.help),"")
}

val helpIconLambda2:@Composable ()->Unit = {
    Icon(painter = painterResource( R.drawable.help),"")
}
