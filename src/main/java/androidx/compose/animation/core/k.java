/*
 * Packs several one-argument callbacks into one class, with the kind w, fixed at construction,
 * choosing the branch and x and y holding the two captured objects. Kind 0 handles an
 * AnimationScope. Every other kind runs as the body of a disposable effect: it does its
 * registration work, then returns an onDispose result built from the same captured objects.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.runtime.collection.MutableVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * A multipurpose lambda class that holds two captured objects (stored in {@link #x} and {@link #y})
 * along with an integer marker {@link #w} used to determine which branch of code to execute.
 */
public final class k implements Function1 {
    /**
     * Selects the branch in invoke; 0 through 4 have their own cases, and any other value,
     * negative included, falls to the last branch.
     */
    public final int w;
    /**
     * What x and y hold depends on w; each branch casts them to the types it needs, so a
     * mismatched pair fails with ClassCastException when invoke runs, not at construction.
     */
    public final Object x;
    public final Object y;

    public k(int kind, Object first, Object second) {
        this.w = kind;
        this.x = first;
        this.y = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Object second = this.y;
        Object first = this.x;
        switch (this.w) {
            case 0: {
                AnimationScope animationScope = (AnimationScope) argument;
                // Kind 0 casts the argument to an AnimationScope and reads the current value of
                // its state field e.
                Object value = ((SnapshotMutableStateImpl) animationScope.e).getValue();
                TwoWayConverterImpl converter = (TwoWayConverterImpl) second;
                AnimationVector animationVector = animationScope.f;
                // The converter's function b turns the scope's AnimationVector f into an object,
                // and that object goes, together with the value read from e, to the captured
                // two-argument callback in x.
                Object converted = converter.b.invoke(animationVector);
                ((Function2) first).invoke(value, converted);
                return Unit.INSTANCE;
            }
            case 1: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
                Transition transition = (Transition) second;
                CoroutineScope coroutineScope = (CoroutineScope) first;
                // UNDISPATCHED starts the coroutine at once in the current thread and runs it
                // until its first suspension before launch returns, so the animateTo block is
                // already underway when the dispose result is returned.
                BuildersKt.c(coroutineScope, null, CoroutineStart.UNDISPATCHED, new Transition$animateTo$1$1$1(transition, null), 1);
                return new Transition$animateTo$lambda$17$lambda$16$$inlined$onDispose$1();
            }
            case 2: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
                InfiniteTransition infiniteTransition = (InfiniteTransition) first;
                InfiniteTransition.TransitionAnimationState transitionAnimationState = (InfiniteTransition.TransitionAnimationState) second;
                // Hands the animation state to the transition's vector a, then sets the Boolean
                // state b to TRUE; the returned dispose result receives both the transition and
                // the state.
                MutableVector mutableVector = infiniteTransition.a;
                mutableVector.b(transitionAnimationState);
                SnapshotMutableStateImpl snapshotMutableStateImpl = (SnapshotMutableStateImpl) infiniteTransition.b;
                Boolean bool = Boolean.TRUE;
                snapshotMutableStateImpl.setValue(bool);
                return new InfiniteTransitionKt$animateValue$lambda$6$lambda$5$$inlined$onDispose$1(infiniteTransition, transitionAnimationState);
            }
            case 3: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
                j lambda = TransitionKt.a;
                Transition transition = (Transition) first;
                Transition childTransition = (Transition) second;
                // Records the child in the parent's collection j before returning; the dispose
                // result gets both transitions.
                transition.j.add(childTransition);
                return new TransitionKt$createChildTransitionInternal$lambda$22$lambda$21$$inlined$onDispose$1(transition, childTransition);
            }
            case 4: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
                j lambda = TransitionKt.a;
                Transition transition = (Transition) first;
                // No setup happens here; this kind only builds the dispose result from the
                // transition and its deferred animation.
                return new TransitionKt$createDeferredAnimation$lambda$17$lambda$16$$inlined$onDispose$1(transition, (Transition.DeferredAnimation) second);
            }
            default: {
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
                j lambda = TransitionKt.a;
                Transition transition = (Transition) first;
                Transition.TransitionAnimationState transitionAnimationState = (Transition.TransitionAnimationState) second;
                // Adds the animation state to the transition's collection i; the dispose result
                // gets the same pair.
                transition.i.add(transitionAnimationState);
                return new TransitionKt$createTransitionAnimation$lambda$31$lambda$30$$inlined$onDispose$1(transition, transitionAnimationState);
            }
        }
    }
}
