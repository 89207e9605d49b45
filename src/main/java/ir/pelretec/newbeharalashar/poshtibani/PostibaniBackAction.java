package ir.pelretec.newbeharalashar.poshtibani;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.myclass.NotifData;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Kinds 0 and 1 behave the same. For them target must be a NavHostController, and for any other
 * kind a MutableState. The four-argument constructor therefore fits only kinds 0 and 1.
 */
public final /* synthetic */ class PostibaniBackAction implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MutableState state;
    // Either a second MutableState or a NavHostController, depending on kind
    public final /* synthetic */ Object target;
    public final /* synthetic */ General general;

    public /* synthetic */ PostibaniBackAction(MutableState mutableState, MutableState otherState, General general) {
        this.kind = 2;
        this.state = mutableState;
        this.target = otherState;
        this.general = general;
    }

    public /* synthetic */ PostibaniBackAction(MutableState mutableState, General general, NavHostController navHostController, int i) {
        this.kind = i;
        this.state = mutableState;
        this.general = general;
        this.target = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        General general = this.general;
        Object target = this.target;
        switch (i) {
            case 0:
                // While the state is true, a press only resets it to false and stays. Only a press
                // with it false leaves.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                } else {
                    // Notifications are replaced with an empty map before leaving.
                    general.notifications.update(new NotifData(new HashMap()), false);
                    ((NavHostController) target).b();
                    break;
                }
            case 1:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                } else {
                    general.notifications.update(new NotifData(new HashMap()), false);
                    ((NavHostController) target).b();
                    break;
                }
            default:
                // Every kind other than 0 and 1 lands here and passes both states and general to
                // the PagePostibani block.
                BuildersKt.c(CoroutineScopeKt.a(Dispatchers.b), null, null, new PagePostibaniKt$PagePostibani$3$1$1$2$2$1$1$1(mutableState, (MutableState) target, general, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
