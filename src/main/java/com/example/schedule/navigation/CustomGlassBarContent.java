/*
 * Holds the arguments of the custom glass navigation bar and, when invoked with a Composer, calls
 * NavBarCustomGlass again with them. changedFlags gets its low bit set and is normalized by
 * updateChangedFlags. extraFlags is passed on exactly as stored. The changed argument is only cast
 * to Integer.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CustomGlassBarContent implements Function2 {

    public final List items;

    public final String title;

    public final long color;

    /**
     * Top and bottom padding and icon size are plain ints and are forwarded without any unit
     * conversion.
     */
    public final int topPadding;

    public final int bottomPadding;

    public final int iconSize;

    public final NavGlassPaperPalette palette;

    public final Function1 onSelect;

    public final int changedFlags;

    /**
     * Second mask, always passed last and untouched, unlike changedFlags.
     */
    public final int extraFlags;

    public CustomGlassBarContent(List list, String title, long color, int topPadding, int bottomPadding, int iconSize, NavGlassPaperPalette navGlassPaperPalette, Function1 onSelect, int changedFlags, int extraFlags) {
        this.items = list;
        this.title = title;
        this.color = color;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.iconSize = iconSize;
        this.palette = navGlassPaperPalette;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The items, title, colour, sizes, palette and callback go to NavBarCustomGlass in their
        // constructor order.
        NavBarCustomGlassKt.NavBarCustomGlass(this.items, this.title, this.color, this.topPadding, this.bottomPadding, this.iconSize, this.palette, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
