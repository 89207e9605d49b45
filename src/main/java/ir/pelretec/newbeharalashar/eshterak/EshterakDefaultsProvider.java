/*
 * Hands out a new value from invoke on every call, so each caller of a state-producing variant
 * gets its own MutableState rather than a shared one. Variant selects the product from a fixed
 * table. The table gives Unit for callbacks with nothing to return; state holders seeded with an
 * empty string, -1, false, BAND_ASHAR, an empty ArrayList or ApiState.WAITING; and
 * ObjectSerializer instances naming Pages objects.
 */
package ir.pelretec.newbeharalashar.eshterak;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import ir.pelretec.newbeharalashar.home.HomeVM;
import ir.pelretec.newbeharalashar.nav.Pages;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Shared factory of start values. Variants give Unit, values wrapped by mutableStateOf, an int
 * state, or serializers for Pages destinations.
 */
public final class EshterakDefaultsProvider implements Function0 {
    // Selects which default value or serializer is produced.
    public final int variant;

    public EshterakDefaultsProvider(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // These states use structural equality, so setting a value equal to the current
                // one, such as the same string, does not count as a change.
                return SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                return SnapshotStateKt.mutableStateOf(-1, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return SnapshotStateKt.mutableStateOf(HomeVM.HomePageMode.BAND_ASHAR, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                // Each call creates its own empty ArrayList. Under structural equality, mutating
                // that list in place leaves the state's value equal to itself, so only assigning a
                // new list registers as a change.
                return SnapshotStateKt.mutableStateOf(new ArrayList(), SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return SnapshotStateKt.mutableStateOf(ApiState.WAITING, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                // Unlike the int start value in case 2, this one is a primitive int state, which
                // holds -1 without boxing.
                return SnapshotIntStateKt.mutableIntStateOf(-1);
            case 16:
                return Unit.INSTANCE;
            case 17:
                throw null;
            case 18:
                throw null;
            case 19:
                throw null;
            case 20:
                throw null;
            case 21:
                // Each serializer pairs the fully qualified name of a Pages object with its
                // INSTANCE and no annotations, which lets kotlinx.serialization encode and decode
                // that singleton destination.
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.BankAsharGraph", Pages.BankAsharGraph.INSTANCE, new Annotation[0]);
            case 22:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.PageListNewSher", Pages.PageListNewSher.INSTANCE, new Annotation[0]);
            case 23:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.SearchAshar", Pages.SearchAshar.INSTANCE, new Annotation[0]);
            case 24:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.bankAshar", Pages.bankAshar.INSTANCE, new Annotation[0]);
            case 25:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.daftarGraph", Pages.daftarGraph.INSTANCE, new Annotation[0]);
            case 26:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.daftarOffline", Pages.daftarOffline.INSTANCE, new Annotation[0]);
            case 27:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.daftarOnline", Pages.daftarOnline.INSTANCE, new Annotation[0]);
            case 28:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.eshterakGraph", Pages.eshterakGraph.INSTANCE, new Annotation[0]);
            // Any variant above 28, and any negative value, falls here and yields the
            // eshterak_ZarinPal serializer.
            default:
                return new ObjectSerializer("ir.pelretec.newbeharalashar.nav.Pages.eshterak_ZarinPal", Pages.eshterak_ZarinPal.INSTANCE, new Annotation[0]);
        }
    }
}
