/*
 * Packs many no-argument factories into one class, with the kind w picking what invoke returns.
 * Some kinds build objects such as a SnapshotStateObserver or an OkHttpClient. Several pass a
 * starting value to SnapshotStateKt.f and return its result, while others return null or Unit, or
 * throw. Kinds that build objects make a new one on every call, so a caller that needs one shared
 * instance must keep the first result.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import ir.pelretec.newbeharalashar.bankashar.BankAsharMode;
import ir.pelretec.newbeharalashar.eshterak.BazzarViewModel;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

/**
 * A multipurpose provider lambda class ({@link Function0}).
 * <p>
 * It is instantiated with an identifying {@link #w} parameter to represent distinct behaviors
 * such as creating a snapshot state observer, composition local defaults, an {@link OkHttpClient},
 * and initial mutable state holders.
 */
public final class q implements Function0 {
    /**
     * Any kind outside 0 to 28, negative included, reaches the default branch.
     */
    public final int w;

    public q(int kind) {
        this.w = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.w) {
            case 0: {
                j lambda = TransitionKt.a;
                // The observer is built with the callback j(2), and its f() is called before it is
                // returned.
                SnapshotStateObserver snapshotStateObserver = new SnapshotStateObserver(new j(2));
                snapshotStateObserver.f();
                return snapshotStateObserver;
            }
            case 1:
                return null;
            case 2:
                return Unit.INSTANCE;
            case 3: {
                // Kinds 3, 8, 10 and 11 each read a static composition-local or singleton field,
                // yet still return null.
                DynamicProvidableCompositionLocal compositionLocal = TextContextMenuProviderKt.a;
                return null;
            }
            case 4:
                throw null;
            case 5:
                throw null;
            case 6:
                throw null;
            case 7: {
                ProvidableCompositionLocal<LifecycleOwner> compositionLocal = LocalLifecycleOwnerKt.a;
                // Kind 7 always fails with an IllegalStateException that names
                // LocalLifecycleOwner.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            }
            case 8: {
                LocalViewModelStoreOwner localViewModelStoreOwner = LocalViewModelStoreOwner.a;
                return null;
            }
            case 9:
                // A new OkHttpClient is created on each call; this class keeps no instance.
                return new OkHttpClient();
            case 10: {
                StaticProvidableCompositionLocal compositionLocal = CompositionErrorContextKt.a;
                return null;
            }
            case 11: {
                StaticProvidableCompositionLocal compositionLocal = InspectionTablesKt.a;
                return null;
            }
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return SnapshotStateKt.f(BankAsharMode.DasteBandi);
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Kinds 18, 19 and 27 pass -1, an empty string and 0 as their starting values.
                return SnapshotStateKt.f(-1);
            case 19:
                return SnapshotStateKt.f("");
            case 20:
                // Kinds 20 to 22 each create a new ArrayList per call, so no list is shared
                // between results.
                return SnapshotStateKt.f(new ArrayList());
            case 21:
                return SnapshotStateKt.f(new ArrayList());
            case 22:
                return SnapshotStateKt.f(new ArrayList());
            case 23:
                return SnapshotStateKt.f(ApiState.READY);
            case 24:
                return Unit.INSTANCE;
            case 25:
                return SnapshotStateKt.f(Boolean.FALSE);
            case 26:
                return SnapshotStateKt.f("");
            case 27:
                return SnapshotStateKt.f(0);
            case 28:
                return Unit.INSTANCE;
            default:
                // Any unmatched kind starts from BAZZAR_READY.
                return SnapshotStateKt.f(BazzarViewModel.BazzarInitSTAT.BAZZAR_READY);
        }
    }
}
