/*
 * Captures the week UI state, the NavController and the change mask so that
 * WeekScheduleScreenKt.weekScreen can be called again by Compose with the same inputs. invoke
 * casts its first argument to Composer and checks that the second is an Integer. Both switch
 * branches make the identical call.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes the week screen composable. */
public final class WeekScreenContent implements Function2 {
    public final int selector;
    public final int changed;
    public final NavController navController;
    public final WeekUiState state;

    /**
     * The third int is the change mask and the fourth is the selector; the selector has no effect
     * on the call made.
     */
    public WeekScreenContent(WeekUiState weekUiState, NavController navController, int i, int i2) {
        this.selector = i2;
        this.state = weekUiState;
        this.navController = navController;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.selector;
        NavController navController = this.navController;
        WeekUiState weekUiState = this.state;
        int i2 = this.changed;
        switch (i) {
            case 0:
                ((Integer) obj2).intValue();
                // A mask of 0 becomes 1 after the OR, so the forced bit is always set on
                // re-invocation.
                WeekScheduleScreenKt.weekScreen(weekUiState, navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
            default:
                ((Integer) obj2).intValue();
                WeekScheduleScreenKt.weekScreen(weekUiState, navController, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return unit;
        }
    }
}
