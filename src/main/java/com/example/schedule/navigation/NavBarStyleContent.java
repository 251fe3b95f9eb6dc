/*
 * Redraws one of four navigation bar styles from the same stored list, title, colour and selection
 * callback. The selector chooses which bar composable to call. Every style takes the same four
 * values, then the Composer and the stored mask with its low bit set and normalized by
 * updateChangedFlags. The changed argument is only cast to Integer, and every branch returns Unit.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavBarStyleContent implements Function2 {
    /**
     * 0 selects floating glass, 1 the illustration bar and 2 the iOS glass bar; any other value
     * selects the liquid neon bar.
     */
    public final int selector;

    public final List items;

    public final String title;

    public final long color;

    /**
     * Shared by all four styles and passed on without wrapping.
     */
    public final Function1 onSelect;

    public final int changedFlags;

    public NavBarStyleContent(List list, String title, long color, Function1 onSelect, int changedFlags, int selector) {
        this.selector = selector;
        this.items = list;
        this.title = title;
        this.color = color;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        int flags = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        List list = this.items;
        long color = this.color;
        Function1 onSelect = this.onSelect;
        switch (selector) {
            case 0:
                ((Integer) changedArg).intValue();
                NavBarFloatingGlassKt.NavBarFloatingGlass(list, this.title, color, onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                ((Integer) changedArg).intValue();
                NavBarIllustrationKt.NavBarIllustration(list, this.title, color, onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                ((Integer) changedArg).intValue();
                NavBarIosGlassKt.NavBarIosGlass(list, this.title, color, onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            // Every selector above 2, and any negative one, renders NavBarLiquidNeon.
            default:
                ((Integer) changedArg).intValue();
                NavBarLiquidNeonKt.NavBarLiquidNeon(list, this.title, color, onSelect, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
