/*
 * Holds two one-argument callbacks selected by w. Kind 0 takes a long frame time and drives a
 * Transition's play time from it, scaled by the float x. Kind 1 clamps x into a float range and
 * sets the result as progress-bar semantics on the receiver.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotMutableLongStateImpl;
import androidx.compose.runtime.SnapshotMutableStateImpl;
import androidx.compose.ui.semantics.ProgressBarRangeInfo;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class o implements Function1 {
    /**
     * Only the constructors set this: the range constructor sets 1 and the transition constructor
     * sets 0.
     */
    public final int w;
    public final float x;
    public final Object y;

    public o(float value, ClosedFloatingPointRange range) {
        this.w = 1;
        this.x = value;
        this.y = range;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.w) {
            case 0: {
                long longValue = ((Long) argument).longValue();
                Transition transition = (Transition) this.y;
                // All the work is skipped while transition.i() returns true, so that frame leaves
                // the play time untouched.
                if (!transition.i()) {
                    MutableLongState mutableLongState = transition.g;
                    SnapshotMutableLongStateImpl snapshotMutableLongStateImpl = (SnapshotMutableLongStateImpl) mutableLongState;
                    // Long.MIN_VALUE in the state g counts as not yet set; on that frame the time
                    // is handed to k, and the Boolean state a.a is set to TRUE.
                    if (snapshotMutableLongStateImpl.a() == Long.MIN_VALUE) {
                        snapshotMutableLongStateImpl.k(longValue);
                        ((SnapshotMutableStateImpl) transition.a.a).setValue(Boolean.TRUE);
                    }
                    // The elapsed time is the frame time minus the value now in g, divided by the
                    // scale and rounded. For example, g at 1,000,000, a frame at 17,000,000 and a
                    // scale of 2 give 16,000,000 / 2 = 8,000,000.
                    long playTime = longValue - snapshotMutableLongStateImpl.a();
                    float f = this.x;
                    // A scale of zero skips the division, since dividing by 0.0 gives an infinite
                    // double, and it is passed as true to j.
                    if (f != 0.0f) {
                        playTime = MathKt.roundToLong((double) playTime / f);
                    }
                    transition.p(playTime);
                    transition.j(playTime, f == 0.0f);
                }
                return Unit.INSTANCE;
            }
            default: {
                ClosedFloatingPointRange range;
                // coerceIn clamps x into the range, so 1.5 in 0..1 becomes 1.0; the clamped value
                // and the range together form the ProgressBarRangeInfo set on the receiver.
                SemanticsPropertiesKt.setProgressBarRangeInfo((SemanticsPropertyReceiver) argument,
                        new ProgressBarRangeInfo(((Number) RangesKt.coerceIn(this.x, range = (ClosedFloatingPointRange) this.y))
                        .floatValue(), range));
                return Unit.INSTANCE;
            }
        }
    }

    public o(Transition transition, float durationScale) {
        this.w = 0;
        this.y = transition;
        this.x = durationScale;
    }
}
