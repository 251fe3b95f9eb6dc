/*
 * Restart lambda for AppNavHost. It holds the view model, the nav controller and two masks, and
 * calls AppNavHost again with the Composer it is given.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.example.schedule.ui.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppNavHostContent implements Function2<Composer, Integer, Unit> {

    public final MainViewModel viewModel;
    public final NavHostController navController;
    public final int changedBits;
    /**
     * Passed to AppNavHost exactly as captured, without updateChangedFlags, unlike changedBits.
     */
    public final int flags;

    public AppNavHostContent(MainViewModel viewModel, NavHostController navController, int changedBits, int flags) {
                                                this.viewModel = viewModel;
                this.navController = navController;
                this.changedBits = changedBits;
                this.flags = flags;
        }

        @Override
        public Unit invoke(Composer composer, Integer changed) {
                                                                // The low bit is ORed into changedBits before
                                                                // updateChangedFlags; the Integer argument Compose
                                                                // supplies is unused.
                                                                AppNavHostKt.AppNavHost(viewModel, navController, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), flags);
                return Unit.INSTANCE;
            }
}
