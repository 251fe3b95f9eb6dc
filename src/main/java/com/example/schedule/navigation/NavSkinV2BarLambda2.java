/*
 * Holds every argument of NavBarSkinV2 so the nav bar can be recomposed later with a new Composer.
 * The constructor stores the arguments, and invoke passes them back in the same order with
 * adjusted changed flags. The Integer argument to invoke is not read.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Re-invokes the skin-v2 nav bar with the captured arguments; every kind makes the same call. */
public final class NavSkinV2BarLambda2 implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final NavSkinV2 skin;
    public final List<TabItem> tabs;
    public final String selectedRoute;
    public final long color;
    public final boolean flag;
    /**
     * Passed through unchanged as the float argument of NavBarSkinV2, between flag and backdrop.
     */
    public final float level;
    public final FrostBackdrop backdrop;
    public final Function1<? super Integer, Unit> onTabSelected;
    public final int changed, defaults;

    /**
     * Unlike the sibling classes, kind is the last constructor parameter and is only stored. Any
     * value, including ones outside 0 and 1, leads to the same call.
     */
    public NavSkinV2BarLambda2(NavSkinV2 skin, List<TabItem> tabs, String selectedRoute, long color, boolean flag, float level, FrostBackdrop backdrop, Function1<? super Integer, Unit> onTabSelected, int changed, int defaults, int kind) {
        this.kind = kind;
        this.skin = skin; this.tabs = tabs; this.selectedRoute = selectedRoute; this.color = color; this.flag = flag; this.level = level; this.backdrop = backdrop; this.onTabSelected = onTabSelected; this.changed = changed; this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        switch (kind) {
            // changed gets bit 0 set before updateChangedFlags adjusts it, while defaults passes
            // through as given.
            case 0: NavBarSkinV2Kt.NavBarSkinV2(skin, tabs, selectedRoute, color, flag, level, backdrop, onTabSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); break;
            case 1: NavBarSkinV2Kt.NavBarSkinV2(skin, tabs, selectedRoute, color, flag, level, backdrop, onTabSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); break;
            default: NavBarSkinV2Kt.NavBarSkinV2(skin, tabs, selectedRoute, color, flag, level, backdrop, onTabSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); break;
        }
        return Unit.INSTANCE;
    }
}
