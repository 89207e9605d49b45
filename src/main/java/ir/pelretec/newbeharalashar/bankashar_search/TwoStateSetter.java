/*
 * Bundles two MutableState references with a variant number, and when invoked with no arguments
 * writes a preset value into each state. Callers hand it out as a Function0, so this one class
 * serves as many different reset callbacks. invoke picks the pair by variant and returns Unit. The
 * pairs fall into a few shapes: WAITING with false, an empty string with WAITING or a mode, false
 * with WAITING, and a new domain object with true.
 */
package ir.pelretec.newbeharalashar.bankashar_search;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.Fish;
import ir.pelretec.newbeharalashar.myclass.Fish_Cat;
import ir.pelretec.newbeharalashar.myclass.Fish_Matn;
import ir.pelretec.newbeharalashar.myclass.Tagvim_bani;
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF1_Mode;
import ir.pelretec.newbeharalashar.publicViews.View_Select_F1_F2.PageF2_Mode;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;
import ir.pelretec.newbeharalashar.start.Start_State;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Writes a fixed pair of values into two states. The variant decides which pair, and the states
 * must hold the types that variant writes.
 */
public final class TwoStateSetter implements Function0 {
    // Selects which pair of values is written to the two states.
    public final int variant;
    /**
     * Receives the first write of every variant, which is an ApiState, a String, a Boolean, a
     * Start_State, an Integer or a new object, depending on variant.
     */
    public final MutableState firstState;
    /**
     * Usually a Boolean flag or an ApiState, though variants 14, 17 and 18 put a Fish_Matn or a
     * mode value here instead.
     */
    public final MutableState secondState;

    /**
     * Nothing ties variant to the state types. Through the raw MutableState a wrong type is stored
     * silently and only fails where a reader casts it.
     */
    public TwoStateSetter(int variant, MutableState firstState, MutableState secondState) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    /**
     * Nothing is read from the states, so calling this twice leaves the same values as calling it
     * once.
     */
    @Override
    public final Object invoke() {
        // In every branch firstState is written before secondState.
        switch (this.variant) {
            // Variant 0 clears a text value and sets the flag to true.
            case 0:
                this.firstState.setValue("");
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                // Variants 1, 2, 4, 5, 6, 13 and 22 write the same pair. They stay separate
                // numbers so each caller keeps its own id, and merging them means updating those
                // callers.
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variants 3, 7, 9 and 11 all clear a text state and put WAITING in the second state.
            case 3:
                this.firstState.setValue("");
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 4:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.firstState.setValue("");
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            // Variants 8 and 10 write the same pair, false and then WAITING, which reverses the
            // order of the types in variant 1's pair.
            case 8:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 9:
                this.firstState.setValue("");
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 10:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 11:
                this.firstState.setValue("");
                this.secondState.setValue(ApiState.WAITING);
                return Unit.INSTANCE;
            case 12:
                // A new Fish is built on every call, so each reset stores a distinct object. The
                // same holds for the Fish_Matn, Fish_Cat and Tagvim_bani branches.
                this.firstState.setValue(new Fish(null));
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The only variant that builds an object and writes it to the second state rather than
            // the first.
            case 14:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(new Fish_Matn(null));
                return Unit.INSTANCE;
            // Both states must hold Booleans here: the first becomes false and the second true.
            case 15:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.firstState.setValue(new Fish_Cat(null));
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.firstState.setValue("");
                // Variants 17 and 18 write a value named AddFFMode from two different types,
                // PageF1_Mode and PageF2_Mode, so the second state's type differs between them.
                this.secondState.setValue(PageF1_Mode.AddFFMode);
                return Unit.INSTANCE;
            case 18:
                this.firstState.setValue("");
                this.secondState.setValue(PageF2_Mode.AddFFMode);
                return Unit.INSTANCE;
            // Variants 19 and 21 set a Start_State step, load_user or show_view_goto_home, and
            // clear the flag.
            case 19:
                this.firstState.setValue(Start_State.load_user);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // The first state gets a boxed Integer 0, so the caller must pass a state of Int, and
            // reading it as another number type throws ClassCastException.
            case 20:
                this.firstState.setValue(Integer.valueOf(0));
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                this.firstState.setValue(Start_State.show_view_goto_home);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                this.firstState.setValue(ApiState.WAITING);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            // Variant 23 and every unlisted value, including negatives, end here.
            default:
                this.firstState.setValue(new Tagvim_bani(null));
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
