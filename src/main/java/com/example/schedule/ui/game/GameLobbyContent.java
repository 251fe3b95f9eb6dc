/*
 * Reruns one of two room-row composables for Compose restart scopes. Kind 0 calls WaitingRoomRow
 * and any other kind calls NusvRoomRow; both receive the same room, callback and recomputed flags.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.lambdas.NusvLobbyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameLobbyContent implements Function2 {
    public final int kind;
    public final int changedFlags;
    public final GomoRoom room;
    /**
     * Passed unchanged as the second argument of whichever row composable kind selects.
     */
    public final Function0 onBack;

    @Override
    public final Object invoke(Object composer, Object value) {
        Composer composer2 = (Composer) composer;
        ((Integer) value).intValue();
        Unit u = Unit.INSTANCE;
        // Flags are rebuilt from the stored changedFlags with 1 ORed in. The Integer argument of
        // invoke only has to be an Integer; its value is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (kind) {
            case 0: {
                GameLobbyScreenKt.WaitingRoomRow(
                        room, onBack, composer2, changed);
                return u;
            }
            default: {
                NusvLobbyScreenKt.NusvRoomRow(
                        room, onBack, composer2, changed);
                return u;
            }
        }
    }

    public GameLobbyContent(GomoRoom room, Function0 onBack, int changedFlags, int kind) {
        this.kind = kind;
        this.room = room;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }
}
