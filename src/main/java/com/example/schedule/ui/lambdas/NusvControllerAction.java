/*
 * A Function0 over two untyped slots, chosen by the variant. Variants 0 and 1 call leaveRoom on a
 * GomoViewModel and then popBackStack() on a NavController, with haptics only for variant 0. Any other
 * variant taps and then stores a NusvAi.Difficulty into a MutableState.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.example.schedule.ui.game.GomoViewModel;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NusvControllerAction implements Function0 {
    public final int variant;
    public final Object receiver;
    public final Object argument;

    public NusvControllerAction(Object receiver, int variant, Object argument) {
        this.variant = variant;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Object argument = this.argument;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                GomoViewModel gomoViewModel = (GomoViewModel) receiver;
                NavController navController = (NavController) argument;
                Haptics.tapLight();
                // leaveRoom is called before popBackStack() in both variant 0 and variant 1, so the view
                // model is always told to leave first.
                gomoViewModel.leaveRoom();
                navController.popBackStack();
                return unit;
            case 1:
                ((GomoViewModel) receiver).leaveRoom();
                ((NavController) argument).popBackStack();
                return unit;
            default:
                // In this branch receiver holds the Difficulty and argument holds the state, so
                // the objects must be built in that order or invoke throws ClassCastException.
                NusvAi.Difficulty difficulty = (NusvAi.Difficulty) receiver;
                MutableState mutableState = (MutableState) argument;
                Haptics.tapLight();
                mutableState.setValue(difficulty);
                return unit;
        }
    }
}
