/*
 * Runs a host command against the ArcadeGameManager held by an ArcadeViewModel, or forwards to a
 * stored callback, depending on classId. Both manager paths read the current ArcadeUiState from
 * the manager's MutableStateFlow and build a fresh engine for the room's gameType. They then bind
 * its callback and pass a coroutine block to BuildersKt on the manager's scope. Nothing happens
 * when there is no current room or when the role is not HOST.
 */
package com.example.schedule.ui.arcade;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * 房主操作：开局（需 HOST + WAITING）、重开（需 HOST），或直接调用传入的回调。
 */
public final class ArcadeHostActions implements Function0 {
    public final int classId;
    public final Object target;

    /**
     * target must be an ArcadeViewModel when classId is 0 or 1, and a Function0 for any other
     * value, because invoke casts it without checking.
     */
    public ArcadeHostActions(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        if (classId != 0) {
            if (classId != 1) {
                ((Function0) this.target).invoke();
            } else {
                final ArcadeViewModel viewModel = (ArcadeViewModel) this.target;
                List chatPresets2 = ArcadeGameScreenKt.chatPresets;
                final ArcadeGameManager it = viewModel.gameManager;
                ArcadeUiState uiState = (ArcadeUiState) it.mutableUiState.getValue();
                ArcadeRoom room = uiState.currentRoom;
                if (room != null && uiState.myRole == ArcadeRole.HOST) {
                    // Restart skips the WAITING check and the haptic, so it also acts on a room
                    // that is already running. bumpTickCount runs before the restart block is
                    // handed off.
                    it.engine = ArcadeGameManagerKt.createArcadeEngine(room.gameType);
                    it.bindEngineCallback(it.engine);
                    it.bindEngineCallback(it.engine);
                    it.bumpTickCount();
                    BuildersKt.c(it.scope, null, null, new ArcadeGameManager$restart$1(it, room, null), 3);
                }
            }
        } else {
            final ArcadeViewModel viewModel = (ArcadeViewModel) this.target;
            List chatPresets = ArcadeGameScreenKt.chatPresets;
            Haptics.tapMedium();
            final ArcadeGameManager it = viewModel.gameManager;
            MutableStateFlow mutableUiState = it.mutableUiState;
            ArcadeUiState uiState = (ArcadeUiState) mutableUiState.getValue();
            ArcadeRoom room = uiState.currentRoom;
            // All three conditions must hold. For example, a HOST in a PLAYING room gets no new
            // engine and no state change.
            if (room != null && uiState.myRole == ArcadeRole.HOST && room.status == ArcadeStatus.WAITING) {
                it.engine = ArcadeGameManagerKt.createArcadeEngine(room.gameType);
                it.bindEngineCallback(it.engine);
                it.bindEngineCallback(it.engine);
                // The room copy is marked PLAYING and written to the UI state before the startGame
                // block is handed off, so observers see the new status without waiting for that
                // block.
                mutableUiState.setValue(ArcadeUiState.copyDefault(uiState, false, null,
                        ArcadeRoom.copyDefault(room, ArcadeStatus.PLAYING, 0, null, 4091), null, null, 27));
                BuildersKt.c(it.scope, null, null, new ArcadeGameManager$startGame$1(it, room, null), 3);
            }
        }
        return unit;
    }
}
