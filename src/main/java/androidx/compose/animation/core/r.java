package androidx.compose.animation.core;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuPopupPositionProvider;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.MotionScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import coil.compose.AsyncImageKt;
import coil.compose.AsyncImagePainter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * A multipurpose lambda class that stores five captured arguments
 * (in fields {@link #y}, {@link #z}, {@link #A}, {@link #B} and {@link #C}), along with the
 * changed flags {@link #x} and a discriminator {@link #w}.
 * <p>
 * It re-invokes a composable call that takes five arguments followed by a {@link Composer}
 * and the changed flags.
 */
public final class r implements Function2 {
    public final int w;
    public final Object y;
    public final Object A;
    public final Object B;
    public final Object z;
    public final Object C;
    public final int x;

    public r(ComposableLambdaImpl lambda, Object first, Object second, Object third, Object fourth, int changed) {
        this.w = 4;
        this.y = lambda;
        this.A = first;
        this.B = second;
        this.z = third;
        this.C = fourth;
        this.x = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object flags) {
        switch (this.w) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                TransitionKt.a((Transition) this.y, (Transition.TransitionAnimationState) this.z, this.A, this.B, (FiniteAnimationSpec) this.C, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                ContextMenuUi_androidKt.c((String) this.y, (ContextMenuColors) this.z, (Modifier) this.A, (Function3) this.B, (Function0) this.C, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                ContextMenuUi_androidKt.d((ContextMenuPopupPositionProvider) this.y, (Function0) this.z, (Modifier) this.A, (ContextMenuColors) this.B, (Function1) this.C, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                MaterialThemeKt.a((ColorScheme) this.y, (MotionScheme) this.z, (Shapes) this.A, (Typography) this.B, (ComposableLambdaImpl) this.C, composer, changed);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x) | 1;
                ((ComposableLambdaImpl) this.y).invoke(this.A, this.B, this.z, this.C, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) flags).getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.x | 1);
                AsyncImageKt.b((Modifier) this.y, (AsyncImagePainter) this.z, (String) this.A, (Alignment) this.B, (ContentScale) this.C, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public r(Object first, Object second, Object third, Object fourth, Object fifth, int changed, int kind) {
        this.w = kind;
        this.y = first;
        this.z = second;
        this.A = third;
        this.B = fourth;
        this.C = fifth;
        this.x = changed;
    }
}
