/*
 * Callback with two behaviours chosen by kind. Kind 0 copies the timestamp of a GomoMsg, obtained
 * from a list through CollectionsKt.J, into a MutableLongState. Any other kind passes the text
 * held in a MutableState to an onSend function.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class GameChatSendAction implements Function0<Object> {
    public final Object input;
    public final MutableState state;
    public final int kind;

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                MutableLongState count = (MutableLongState) state;
                GomoMsg last = (GomoMsg) CollectionsKt.J(
                        (List) input);
                // When the message is null, the stored value becomes 0.
                long timestamp = last != null ? last.timestamp : 0L;
                List chatList = GameChatKt.chatList;
                count.setLongValue(timestamp);
                return u;
            }
            default: {
                Function1 onSend = (Function1) input;
                List chatList = GameChatKt.chatList;
                // When the StringsKt.z check on the state's value is true, nothing is sent and the
                // state is left untouched.
                if (!StringsKt.z(
                        (String) state.getValue())) {
                    String out = StringsKt.c0(
                            (String) state.getValue()).toString();
                    // The state is cleared before onSend runs. onSend receives the String computed
                    // from the state's earlier value, not the empty one.
                    state.setValue("");
                    onSend.invoke(out);
                }
                return u;
            }
        }
    }

    public GameChatSendAction(Object input, MutableState state, int kind) {
        this.kind = kind;
        this.input = input;
        this.state = state;
    }
}
