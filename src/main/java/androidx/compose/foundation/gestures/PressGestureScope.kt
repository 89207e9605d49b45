/*
 * Declares a Density-based scope with one suspend member, e0, that takes no arguments.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.unit.Density

interface PressGestureScope : Density {

    suspend fun e0()
}
