/*
 * Composable content lambda for one chat row: kind 0 draws the chat as a user message, and any
 * other kind draws it as an admin message. The Integer argument is only null-checked, and the
 * changed flags passed on are derived from 1 on every call.
 */
package ir.pelretec.newbeharalashar.poshtibani;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.retrofit.objects.Chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PostibaniContent implements Function2 {
    public final int kind;
    public final Chat chat;

    public PostibaniContent(Chat chat, int i, int kind) {
        this.kind = kind;
        this.chat = chat;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (this.kind) {
            case 0:
                PagePostibaniKt.UserChatItem(this.chat, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PagePostibaniKt.AdminChatItem(this.chat, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
