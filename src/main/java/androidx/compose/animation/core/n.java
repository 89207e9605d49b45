/*
 * Packs several re-entry callbacks for composable calls into one two-argument function that takes
 * a Composer and an Integer, with the kind w picking which call runs on the captured objects y and
 * z. Each branch ignores the Integer it is given and passes the stored flags x through
 * RecomposeScopeImplKt.updateChangedFlags with bit 0 set. Kind 2 differs: x holds a page index
 * there, and its flags are built from the constant 1.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.pager.PagerLazyLayoutItemProvider;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A multipurpose lambda class ({@link Function2} of a {@link Composer} and the changed flags)
 * that re-invokes a composable call.
 * <p>
 * It holds a target object (such as a transition or layout item provider), a second argument
 * (such as a content block), and the changed flags passed on to the call.
 */
public final class n implements Function2 {
    public final int w;
    public final Object y;
    public final Object z;
    /**
     * Holds the changed flags for every kind except 2, where the second constructor stores the
     * item index here.
     */
    public final int x;

    /**
     * Constructor for every kind except 2; the changed flags come first and the kind second.
     */
    public n(int changed, int kind, Object target, Object content) {
        this.w = kind;
        this.y = target;
        this.z = content;
        this.x = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flags) {
        switch (this.w) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                // ORing 1 into the stored flags before updateChangedFlags sets bit 0, which marks
                // the call as forced; for example, stored flags 6 become 7 before the update.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                ((Transition) this.y).a(this.z, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                CanvasKt.Canvas((Modifier) this.y, (Function1) this.z, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                // Kind 2 derives its flags from the constant 1 alone, because x is the page index
                // here; it is passed as Item's first argument, with z as the key.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ((PagerLazyLayoutItemProvider) this.y).Item(this.x, this.z, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                TextKt.ProvideTextStyle((TextStyle) this.y, (ComposableLambdaImpl) this.z, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue) this.y, (Function2) this.z, composer, changed);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                // Same call as kind 4, except y is an array of ProvidedValue, so several values
                // are provided in one call.
                CompositionLocalKt.CompositionLocalProvider((ProvidedValue[]) this.y, (Function2) this.z, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                // Unlike the other kinds, 1 is ORed in after updateChangedFlags, so bit 0 is set
                // on the result rather than on the input.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x) | 1;
                ((ComposableLambdaImpl) this.y).invoke(this.z, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2 constructor: the index goes to x and the key to z, while the flags passed to Item
     * come from the constant 1.
     */
    public n(PagerLazyLayoutItemProvider itemProvider, int index, Object key, int changed) {
        this.w = 2;
        this.y = itemProvider;
        this.x = index;
        this.z = key;
    }
}
