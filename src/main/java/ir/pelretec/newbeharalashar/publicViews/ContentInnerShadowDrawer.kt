package ir.pelretec.newbeharalashar.publicViews

import android.graphics.BlurMaskFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.NativePaint
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws an inner shadow of the given shape over the content (ContentInnerShadowDrawer).
 */
fun Modifier.innerShadow(
    shape: RoundedCornerShape,
    color: Color = Color.Black,
    blur: Dp = 8.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
) = drawWithContent {
    ContentInnerShadowDrawer(spread.value, shape, color.value, offsetX.value, offsetY.value, blur.value)(this)
}

/**
 * Draws an inner shadow over the content. Sizes are in dp and converted to px. The shape's outline
 * grows by spread from the top-left only: spread 4 at density 2 on a 100x50 px box gives a 108x58
 * px outline. color is a packed Compose color value.
 */
class ContentInnerShadowDrawer(
    private val spread: Float,
    private val shape: RoundedCornerShape,
    private val color: ULong,
    private val offsetX: Float,
    private val offsetY: Float,
    private val blurRadius: Float,
) : (ContentDrawScope) -> Unit {
    /**
     * The content is drawn first so the shadow lands on top of it.
     */
    override fun invoke(p1: ContentDrawScope) {

        // Draw the actual content
        p1.drawContent()

        // Update the size with spread
        val size = Size(
            p1.size.width + p1.run { spread.dp.toPx() },
            p1.size.height + p1.run { spread.dp.toPx() }
        )

        // Create outline based on the spread size
        val outline = shape.createOutline(
            size = size,
            layoutDirection = p1.layoutDirection,
            density = p1
        )

        // Create a Paint object
        val paint = Paint()
        val frameworkPaint: NativePaint? = paint.asFrameworkPaint()
        val canvas = p1.drawContext.canvas

        // Set the color and anti-aliasing on the paint
        paint.color = Color(color)
        frameworkPaint?.isAntiAlias = true

        // First we draw a rectangle on canvas that covers the Composable own rectangle, in a layer
        // of its own so the cutout below erases only the shadow and not the content
        canvas.saveLayer(Rect(Offset.Zero, p1.size), Paint())
        canvas.drawRect(Rect(Offset.Zero, p1.size), paint)

        // Then we draw the outline created above with the same paint
        canvas.drawOutline(outline, paint)
        // From here on this paint erases the destination wherever it draws opaque pixels.
        frameworkPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

        // the frameworkPaint allows setting a blur
        val shadowRadius = p1.run { blurRadius.dp.toPx() }
        // BlurMaskFilter needs a radius greater than zero, so a zero radius leaves an unblurred
        // cutout.
        if (shadowRadius > 0f) {

            // we set the Mask filter on the paint
            frameworkPaint?.maskFilter = BlurMaskFilter(
                shadowRadius,
                BlurMaskFilter.Blur.NORMAL
            )
        }

        // Opaque color used for the DST_OUT cutout
        paint.color = Color.Black
        canvas.apply {

            // Moving the cutout by the offset leaves more shadow on the opposite edges.
            translate(
                p1.run { offsetX.dp.toPx() },
                p1.run { offsetY.dp.toPx() }
            )

            // draw the outline again and apply blur if set and we get the internal shadow
            drawOutline(outline, paint)
            // pops the translate and draws the layer over the content
            restore()
        }
    }
}
