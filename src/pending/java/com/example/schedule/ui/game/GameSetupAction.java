/*
 * Zero-argument callback whose kind chooses both the action and the type target must have. Kinds 0
 * and 1 set a MutableIntState to 0 or 1; any other kind returns the SharedPreferences named
 * game_identity from a GomoGameManager's context.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameSetupAction implements Function0<Object> {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                List chatList = GameChatKt.chatList;
                ((MutableIntState) this.target).setIntValue(0);
                return u;
            }
            case 1: {
                List chatList = GameChatKt.chatList;
                ((MutableIntState) this.target).setIntValue(1);
                return u;
            }
            default:
                // Mode 0 is Context.MODE_PRIVATE. This branch returns the preferences object
                // instead of Unit.
                return ((GomoGameManager) this.target).context.getSharedPreferences("game_identity", 0);
        }
    }

    public GameSetupAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
