/*
 * A two-argument callback that calls a on the pointer change and then writes the given float into
 * the shared FloatRef, so the caller can read it after the callback returns.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/** Handles the pointer change and stores the reported amount in [x]. */
class g(target: Ref.FloatRef, caseIndex: Int) : Function2<PointerInputChange, Float, Unit> {
   @JvmField val w: Int = caseIndex
   @JvmField val x: Ref.FloatRef = target

   override fun invoke(change: PointerInputChange, amount: Float) {
      // Both branches run the same steps, so w does not change the outcome.
      when (this.w) {
         0 -> {
            change.a()
            this.x.element = amount
         }
         else -> {
            change.a()
            this.x.element = amount
         }
      }
   }
}
