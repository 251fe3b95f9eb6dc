/*
 * Compose callback that reruns TwArticlesScreenKt.TwArticlesScreen with a captured NavController,
 * a TwArticlesViewModel, and the changed and defaults flag words. Both switch branches make the
 * same call, so every kind value, including out-of-range ones, gives the same result.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TwArticlesLambda implements Function2 {
    public final int kind;
    public final NavController navController;
    public final TwArticlesViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last, after changed and defaults, so three ints sit in a row and their order
     * matters. For example, (nav, vm, 0, 1, 5) stores changed 0, defaults 1 and kind 5.
     */
    public TwArticlesLambda(NavController navController, TwArticlesViewModel viewModel, int changed, int defaults, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int defaults = this.defaults;
        TwArticlesViewModel viewModel = this.viewModel;
        NavController navController = this.navController;
        int changed = this.changed;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only changed is adjusted, with 1 ORed in before updateChangedFlags; defaults
                    // is passed on unchanged.
                    TwArticlesScreenKt.TwArticlesScreen(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    TwArticlesScreenKt.TwArticlesScreen(navController, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return unit;
                }
        }
    }
}
