package androidx.compose.animation.core

import kotlin.jvm.internal.Ref

// Creates the animation scope on the first frame, runs that frame and stores the scope in w.
class g(
    val w: Ref.ObjectRef<AnimationScope<Any?, AnimationVector>?>,
    val x: Any?,
    val y: Animation<Any?, AnimationVector>,
    val z: AnimationVector,
    val A: AnimationState<Any?, AnimationVector>,
    val B: Float,
    val C: (Any?) -> Unit,
) : (Long) -> Unit {
    /**
     * Both time arguments are the current frame time, so the scope starts at this frame.
     */
    override fun invoke(time: Long) {
        val scope = AnimationScope(
            this.x,
            this.y.d(),
            this.z,
            time,
            this.y.e(),
            time,
            h(1, this.A)
        )
        i(
            scope,
            time,
            this.B,
            this.y,
            this.A,
            this.C,
        )
        // The scope is stored only after the first frame is processed; later frames read it from
        // w.
        this.w.element = scope
    }
}
