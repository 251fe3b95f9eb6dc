/*
 * After a Haptics.tapLight call, leaves the current room through the view model and then
 * navigates. Kind 0 calls navController.o(); kind 1 and every other kind call NavController.p with
 * the route game. In every kind, leaveRoom runs before the navigation call.
 */
package com.example.schedule.ui.game;

import androidx.navigation.NavController;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameExitAction implements Function0<Unit> {
    public final NavController navController;
    public final GomoViewModel viewModel;
    public final int kind;

    @Override
    public final Unit invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Haptics.tapLight();
                viewModel.leaveRoom();
                navController.popBackStack();
                return u;
            }
            case 1: {
                Haptics.tapLight();
                viewModel.leaveRoom();
                // Kind 1 and the default branch are identical; changing one without the other
                // splits their behaviour.
                navController.popBackStack("game", false);
                return u;
            }
            default: {
                Haptics.tapLight();
                viewModel.leaveRoom();
                navController.popBackStack("game", false);
                return u;
            }
        }
    }

    public GameExitAction(GomoViewModel viewModel, NavController nav, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.navController = nav;
    }
}
