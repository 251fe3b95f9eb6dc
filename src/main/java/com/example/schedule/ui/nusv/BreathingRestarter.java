/*
 * Navigation callback for a start button. After a light tap it reads the selected difficulty from
 * Compose state and navigates to the route built by Screen.nusvAiRoute, passing "ai" when mode is
 * 0 and "local" for any other mode. The difficulty is read at click time, so a change made after
 * construction still applies.
 */
package com.example.schedule.ui.nusv;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;

import com.example.schedule.navigation.Screen;
import com.example.schedule.ui.lambdas.NusvAi;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * AI / 本地双人按钮的 onClick，通过 mode 区分。
 */
public final class BreathingRestarter implements Function0<Unit> {
    public final NavController navController;
    public final MutableState<NusvAi.Difficulty> difficultyState;
    public final int mode; // 0=AI, otherwise local

    public BreathingRestarter(NavController navController,
                                MutableState<NusvAi.Difficulty> difficultyState,
                                int mode) {
        this.navController = navController;
        this.difficultyState = difficultyState;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        Haptics.tapLight();
        // name() gives the enum constant's declared name, so the route carries that name as text;
        // renaming a Difficulty constant changes the route argument.
        String difficulty = difficultyState.getValue().name();
        // Only mode 0 picks the AI route; any other mode plays two on one phone.
        if (mode == 0) {
            navController.navigate(Screen.Companion.nusvAiRoute("ai", difficulty));
        } else {
            navController.navigate(Screen.Companion.nusvAiRoute("local", difficulty));
        }
        return Unit.INSTANCE;
    }
}
