/*
 * Supplies a function object taking a DrawScope, so an instance can be passed where a draw lambda
 * is expected, and draws a dotted rule at y = 0 across the full width.
 */
package ir.pelretec.newbeharalashar.publicViews

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StampedPathEffectStyle
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Draws a line along the top edge, stamped with ovals of the given size every dashAdvance.
class DashedOvalDrawer(
    val size: Dp,
    val dashAdvance: Dp,
    val color: Color
) : (DrawScope) -> Unit {
    @Override
    override fun invoke(p1: DrawScope) {
        // The Dp field is copied first because inside with(p1) the name size resolves to
        // DrawScope.size, the canvas size used for the line's end.
        val dotSize = size
        with(p1) {
            drawLine(
                color = color,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = dotSize.toPx(),
                cap = StrokeCap.Round,
                pathEffect = PathEffect.stampedPathEffect(
                    Path().apply {
                        // Rect(center, radius) makes a square of side twice dotSize centred on the
                        // origin, so with size 4.dp each stamped circle is 8.dp across.
                        addOval(Rect(Offset.Zero, dotSize.toPx()), Path.Direction.CounterClockwise)
                    },
                    dashAdvance.toPx(),
                    0f,
                    StampedPathEffectStyle.Translate
                )
            )
        }
    }
}
