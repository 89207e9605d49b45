/*
 * Builds the onDispose result for one of two disposable effects over the captured Transition: kind
 * 0 gives the rememberTransition result, and any other kind gives the updateTransition one.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class p implements Function1 {
    public final int w;
    public final Transition x;

    public p(Transition transition, int kind) {
        this.w = kind;
        this.x = transition;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        Object disposableEffectResult;
        Transition transition = this.x;
        DisposableEffectScope disposableEffectScope = (DisposableEffectScope) argument;
        j lambda = TransitionKt.a;
        // Both branches only wrap the transition; no other work happens before the result is
        // returned.
        switch (this.w) {
            case 0:
                disposableEffectResult = new TransitionKt$rememberTransition$lambda$13$lambda$12$$inlined$onDispose$1(transition);
                break;
            default:
                disposableEffectResult = new TransitionKt$updateTransition$lambda$3$lambda$2$$inlined$onDispose$1(transition);
                break;
        }
        return disposableEffectResult;
    }
}
