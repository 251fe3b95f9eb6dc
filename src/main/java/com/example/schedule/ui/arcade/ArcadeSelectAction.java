/*
 * Reacts to a lobby tap with a light haptic and then, depending on classId, either stores a game
 * choice or joins a room.
 */
package com.example.schedule.ui.arcade;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 大厅操作：选中游戏 / 按输入的房号加入房间。
 */
public final class ArcadeSelectAction implements Function0 {
    public final int classId;
    public final Object payload;
    public final MutableState stateHolder;

    /**
     * For classId 0, payload is an ArcadeGameType that gets written into the state. Otherwise
     * payload is an ArcadeViewModel and the state holds the room number String, which is read at
     * tap time.
     */
    public ArcadeSelectAction(Object payload, MutableState state, int classId) {
        this.classId = classId;
        this.payload = payload;
        this.stateHolder = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        if (classId != 0) {
            Haptics.tapLight();
            ((ArcadeViewModel) this.payload).joinRoom((String) this.stateHolder.getValue());
        } else {
            Haptics.tapLight();
            this.stateHolder.setValue((ArcadeGameType) this.payload);
        }
        return unit;
    }
}
