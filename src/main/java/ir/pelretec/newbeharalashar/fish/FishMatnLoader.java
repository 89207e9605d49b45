/*
 * Works as a no-argument callback with two steps in a fixed order. It first writes a show state
 * for one Fish_Matn row through the database, then replaces the shared list state with a fresh
 * list for the parent fish. Whoever reads that state then sees the updated rows.
 */
package ir.pelretec.newbeharalashar.fish;

import androidx.compose.runtime.MutableState;

import ir.pelretec.newbeharalashar.myclass.Fish_Matn;
import ir.pelretec.newbeharalashar.myclass.General;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stores a state for one Fish_Matn row, then refreshes the shown list of its fish.
 */
public final class FishMatnLoader implements Function0<Unit> {
    /**
     * Picks the stored value: 0 stores 0, and every other number, negatives included, stores 1.
     */
    public final int mode;
    public final General general;
    public final Fish_Matn fishMatn;
    public final MutableState listState;
    /**
     * Id of the list to reload; the row's own id comes from fishMatn instead.
     */
    public final int parentFishId;

    public FishMatnLoader(General general, Fish_Matn fishMatn, MutableState listState, int parentFishId, int mode) {
        this.mode = mode;
        this.general = general;
        this.fishMatn = fishMatn;
        this.listState = listState;
        this.parentFishId = parentFishId;
    }

    // Stores state 0 or 1 for the item, then reloads the list
    @Override
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                General general = this.general;
                // The write comes first so that the reload which follows reads the row with its
                // new state.
                general.getDataBase().setMatnShowState(0, this.fishMatn.getId());
                this.listState.setValue(general.getDataBase().getMatnList(this.parentFishId));
                return Unit.INSTANCE;
            default:
                General general2 = this.general;
                general2.getDataBase().setMatnShowState(1, this.fishMatn.getId());
                this.listState.setValue(general2.getDataBase().getMatnList(this.parentFishId));
                return Unit.INSTANCE;
        }
    }
}
