/*
 * Returns a Boolean saying whether the given LazyListState has item 0 as its first visible item.
 * The variant only picks a switch branch, and every branch, including default for any other
 * number, runs the same test. The result therefore depends on the list state alone and is read
 * fresh on each invoke.
 */
package ir.pelretec.newbeharalashar.daftar;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class DaftarListEmptyCheck implements Function0 {
    public final int variant;
    public final LazyListState listState;

    public DaftarListEmptyCheck(LazyListState listState, int variant) {
        this.variant = variant;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // True while the list shows its first item.
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            case 1:
                // Example: after scrolling until item 3 is first visible, getFirstVisibleItemIndex
                // returns 3 and this returns false. A partial scroll that stays inside item 0
                // still returns true.
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            case 2:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            case 3:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            case 4:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            case 5:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
            default:
                return Boolean.valueOf(this.listState.getFirstVisibleItemIndex() == 0);
        }
    }
}
