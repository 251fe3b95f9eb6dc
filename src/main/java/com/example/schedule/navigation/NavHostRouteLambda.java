/*
 * Turns a tab index reported by a bar into navigation by passing it, with the captured controller
 * and tab list, to AppNavHostKt.navigateToTab. Every kind value reaches that same call, so kind
 * only tells instances apart and has no effect on the navigation.
 */
package com.example.schedule.navigation;

import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Tab selection callback that navigates to the tab with the given index. */
public final class NavHostRouteLambda implements Function1 {
    /**
     * Any int is accepted. Values 0 through 10 have their own case and all others fall to default,
     * but all twelve branches are identical.
     */
    public final int kind;
    public final NavHostController navController;
    /**
     * Passed along with the index on every call; navigateToTab decides how the index relates to
     * this list.
     */
    public final List bottomTabs;

    public NavHostRouteLambda(NavHostController navController,
                              List bottomTabs, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.bottomTabs = bottomTabs;
    }

    @Override
    public final Object invoke(Object tabIndex) {
        Object result = Unit.INSTANCE;
        switch (this.kind) {

            case 0:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 1:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 2:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 3:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 4:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 5:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 6:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 7:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 8:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 9:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            case 10:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
            default:
                AppNavHostKt.navigateToTab(this.navController, this.bottomTabs, (Integer) tabIndex);
                return result;
        }
    }
}
