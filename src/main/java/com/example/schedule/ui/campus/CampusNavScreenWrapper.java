/*
 * Captures a NavController, a CampusViewModel and the changed and default bit masks of a campus
 * screen call. When called with a Composer, it invokes one screen chosen by identity. Every branch
 * uses the same five-argument shape, so only the target function differs. Cases 2 and 3 both
 * render CampusMsgsScreen, and case 7 and any other value both render CampusScreen, so different
 * identities can produce the same screen.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampusNavScreenWrapper implements Function2 {
    /**
     * Values 0 to 6 each name a screen function. Value 7 and every other value fall through to
     * CampusScreen.
     */
    public final int identity;
    public final NavController $navController;
    /**
     * Default-parameter mask. It is passed through unchanged as the last argument, unlike
     * $$changed, which is ORed with 1 first.
     */
    public final int $$default;
    public final CampusViewModel $viewModel;
    /**
     * Changed bits of the original call. For example, 4 is passed on as updateChangedFlags(5).
     */
    public final int $$changed;

    public CampusNavScreenWrapper(NavController $navController, CampusViewModel $viewModel, int $$changed, int $$default, int identity) {
        this.identity = identity;
        this.$navController = $navController;
        this.$viewModel = $viewModel;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.INSTANCE;
        int identity = this.identity;
        int defaultFlags = this.$$default;
        // Every screen receives the same CampusViewModel and NavController, so the screens share
        // whatever state that view model holds.
        CampusViewModel campusViewModel = this.$viewModel;
        NavController navController = this.$navController;
        int changed = this.$$changed;
        switch (identity) {
            case 0:
                ((Integer) arg1).intValue();
                CampusAuditScreenKt.CampusAuditScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 1:
                ((Integer) arg1).intValue();
                CampusFavoritesScreenKt.CampusFavoritesScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 2:
                ((Integer) arg1).intValue();
                CampusMsgsScreenKt.CampusMsgsScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 3:
                ((Integer) arg1).intValue();
                CampusMsgsScreenKt.CampusMsgsScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 4:
                ((Integer) arg1).intValue();
                CampusPostDetailScreenKt.CampusPostDetailScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 5:
                ((Integer) arg1).intValue();
                CampusRankSearchScreensKt.CampusHotRankScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 6:
                ((Integer) arg1).intValue();
                CampusRankSearchScreensKt.CampusSearchScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            case 7:
                ((Integer) arg1).intValue();
                CampusScreenKt.CampusScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
            default:
                ((Integer) arg1).intValue();
                CampusScreenKt.CampusScreen(navController, campusViewModel, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                return unit;
        }
    }
}
