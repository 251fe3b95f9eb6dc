/*
 * Holds the NavController, game name and tag from one NusvAiGameScreen call and replays that call
 * with the Composer it is handed, returning Unit.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NusvAiGameScreenUpdate implements Function2 {
    public final String $gameName;
    public final String $gameTag;
    public final int $$changed;
    public final NavController $navController;

    public NusvAiGameScreenUpdate(NavController navController, String gameName, String gameTag, int changed) {
        this.$navController = navController;
        this.$gameName = gameName;
        this.$gameTag = gameTag;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // The stored change flags get their low bit set before being passed through
        // updateChangedFlags, so a stored 4 becomes 5; only that result reaches NusvAiGameScreen.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NusvAiGameScreenKt.NusvAiGameScreen(this.$navController, this.$gameName, this.$gameTag, (Composer) composer, changed);
        return Unit.INSTANCE;
    }
}
