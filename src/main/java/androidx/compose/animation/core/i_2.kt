package androidx.compose.animation.core

import kotlin.jvm.internal.Ref

// Runs a frame with the animation scope already stored in w.
class i_2(
    val w: Ref.ObjectRef<AnimationScope<Any?, AnimationVector>?>,
    val x: Float,
    val y: Animation<Any?, AnimationVector>,
    val z: AnimationState<Any?, AnimationVector>,
    val A: (Any?) -> Unit,
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // Throws if called before the first-frame callback has stored a scope in w.
        val scope = this.w.element!!
        i(
            scope,
            time,
            this.x,
            this.y,
            this.z,
            this.A,
        )
    }
}
