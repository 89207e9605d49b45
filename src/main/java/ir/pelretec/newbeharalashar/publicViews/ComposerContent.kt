package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Runs a composable body with an explicit composer, as the lambda classes here do: a
 * composable lambda compiles to a (Composer, Int) function, so it can be called from their
 * non-composable invoke.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Composer.compose(content: @Composable () -> T): T = (content as (Composer, Int) -> T)(this, 0)
