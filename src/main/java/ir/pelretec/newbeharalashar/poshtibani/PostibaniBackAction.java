/*
 * Callbacks for the support chat page: kinds 0 and 1 handle going back, and the constructor
 * without a kind builds kind 2, which sends the typed message. On back, a true state is handled
 * first by setting it to false and nothing else, so a second back press is needed to leave the
 * page. Sending runs send on an IO coroutine, which blocks that worker for the network request and
 * then moves the result updates to the main dispatcher. The type of target follows the
 * constructor: kind 2 holds a MutableState and the others a NavHostController.
 */
package ir.pelretec.newbeharalashar.poshtibani;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import ir.pelretec.newbeharalashar.myclass.General;
import ir.pelretec.newbeharalashar.myclass.NotifData;

import java.util.HashMap;

import ir.pelretec.newbeharalashar.retrofit.api.Api;
import ir.pelretec.newbeharalashar.retrofit.api.ApiState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import retrofit2.Response;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class PostibaniBackAction implements Function0 {
    public final int kind;
    public final MutableState state;
    // Either a second MutableState or a NavHostController, depending on kind
    public final Object target;
    public final General general;

    public PostibaniBackAction(MutableState mutableState, MutableState otherState, General general) {
        // Kind 2 is fixed here, so target is always a MutableState when the send branch casts it.
        this.kind = 2;
        this.state = mutableState;
        this.target = otherState;
        this.general = general;
    }

    public PostibaniBackAction(MutableState mutableState, General general, NavHostController navHostController, int i) {
        this.kind = i;
        this.state = mutableState;
        this.general = general;
        this.target = navHostController;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        MutableState mutableState = this.state;
        General general = this.general;
        Object target = this.target;
        switch (i) {
            case 0:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                } else {
                    // Before leaving, the stored admin messages are loaded and saved back with the
                    // flag false.
                    general.getPayamProf().saveAdminPayam(general.getPayamProf().loadAdminPayam(), false);
                    ((NavHostController) target).popBackStack();
                    break;
                }
            case 1:
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.FALSE);
                    break;
                } else {
                    general.getPayamProf().saveAdminPayam(general.getPayamProf().loadAdminPayam(), false);
                    ((NavHostController) target).popBackStack();
                    break;
                }
            default:
                // A new IO scope is built on every call and is not stored, so the send runs apart
                // from the page's lifetime.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> send(mutableState, (MutableState) target, general));
                break;
        }
        return Unit.INSTANCE;
    }
    /**
     * The support page's send: a non-empty input is sent as a user chat while sendState is WAITING;
     * on success the input is cleared and the state is SUCSSES, otherwise ERROR.
     */
    private static Object send(MutableState inputText, MutableState sendState, General general) {
        String text = (String) inputText.getValue();
        // Only an exactly empty string returns early, leaving sendState unchanged; text made only
        // of spaces is still sent.
        if (text.isEmpty()) return Unit.INSTANCE;
        // This update runs on the IO thread, unlike the result updates, which are posted through
        // the main dispatcher.
        sendState.setValue(ApiState.WAITING);
        Response<?> response;
        try {
            // runBlocking holds this IO worker until the suspend SendChat call returns, so the
            // response exists before it is checked.
            response = (Response<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                    Api.INSTANCE.apiRequests().SendChat(general.getUserProf().getToken(), text, "user", "ir.pelretec.newbeharalashar", 703, "chat", (Continuation) continuation));
        } catch (Exception e) {
            // Any exception, a network failure for example, ends as ERROR and leaves the input
            // text as it was.
            sendState.setValue(ApiState.ERROR);
            return Unit.INSTANCE;
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            // A non-success HTTP status still returns a Response, so it reaches ERROR here rather
            // than in the catch.
            if (response.isSuccessful()) {
                // The input is cleared only on success, so after a failure the text is still there
                // for another send.
                inputText.setValue("");
                sendState.setValue(ApiState.SUCSSES);
            } else {
                sendState.setValue(ApiState.ERROR);
            }
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
