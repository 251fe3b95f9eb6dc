/*
 * Replays a whole screen composable on restart, using the NavController and TwViewModel captured
 * at creation. Variant 0 shows TwHubScreen, variant 1 shows TwSettingsScreen, and any other
 * variant shows TwStatsScreen. All three get the same five arguments in the same order.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes the hub, settings or stats screen, by {@code variant}. */
public final class TwScreenRouteContent implements Function2 {
    public final NavController navController;
    public final TwViewModel viewModel;
    /**
     * Mask from the original screen call; each replay sets bit 0 on it before updateChangedFlags
     * to force recomposition.
     */
    public final int changedBits;
    /**
     * Passed to every screen unchanged and never run through updateChangedFlags, unlike
     * changedBits.
     */
    public final int extraFlags;
    /**
     * Fixed at construction. Only 0 and 1 name specific screens; every other value shows the stats
     * screen.
     */
    public final int variant;


    public TwScreenRouteContent(NavController navController, TwViewModel viewModel, int changedBits, int extraFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                ((Integer) p2).intValue();
                NavController controller = navController;
                TwViewModel model = viewModel;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                int flags = extraFlags;
                TwHubScreenKt.TwHubScreen(controller, model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                NavController controller = navController;
                TwViewModel model = viewModel;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                int flags = extraFlags;
                TwSettingsScreenKt.TwSettingsScreen(controller, model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).intValue();
                NavController controller = navController;
                TwViewModel model = viewModel;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                int flags = extraFlags;
                // TwStatsScreen is also the fallback for unexpected variants. A new screen needs its
                // own case above this default, or it will render stats instead.
                TwStatsScreenKt.TwStatsScreen(controller, model, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), flags);
                return Unit.INSTANCE;
            }
        }
    }
}
