/*
 * Both classId values run the same steps: ArcadeViewModel.leaveRoom runs first and
 * navController.o() only after it, so the room is left before the navigation call. The result is
 * always Unit.
 */
package com.example.schedule.ui.arcade;

import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 退出对局：先离开房间，再导航返回。
 */
public final class ArcadeExitAction implements Function0 {
    public final int classId;
    public final ArcadeViewModel viewModel;
    public final NavController navController;

    /**
     * classId does not change behaviour here; every value leads to the same two calls.
     */
    public ArcadeExitAction(ArcadeViewModel viewModel, NavController navController, int classId) {
        this.classId = classId;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        if (classId != 0) {
            List chatPresets2 = ArcadeGameScreenKt.chatPresets;
            this.viewModel.leaveRoom();
            this.navController.o();
            unit = Unit.INSTANCE;
        } else {
            List chatPresets = ArcadeGameScreenKt.chatPresets;
            this.viewModel.leaveRoom();
            this.navController.o();
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
