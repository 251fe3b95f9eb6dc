/*
 * Holds the arguments of a glass-skinned navigation bar and, when invoked with a Composer, calls
 * NavBarGlassSkin again with them. changedFlags has its low bit set and is normalized. extraFlags
 * is passed last, unchanged. The skin field picks the variant inside NavBarGlassSkin, so this
 * class does no switching of its own.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GlassSkinBarContent implements Function2 {

    public final NavGlassSkin skin;

    public final List items;

    public final String title;

    public final long color;

    /**
     * Captured at construction and passed through as is.
     */
    public final boolean selected;

    public final NavGlassPaperPalette palette;

    public final Function1 onSelect;

    public final int changedFlags;

    /**
     * Forwarded unchanged as the last argument, after the adjusted changedFlags.
     */
    public final int extraFlags;

    public GlassSkinBarContent(NavGlassSkin navGlassSkin, List list, String title, long color, boolean selected, NavGlassPaperPalette navGlassPaperPalette, Function1 onSelect, int changedFlags, int extraFlags) {
        this.skin = navGlassSkin;
        this.items = list;
        this.title = title;
        this.color = color;
        this.selected = selected;
        this.palette = navGlassPaperPalette;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arguments keep the constructor's order, with the Composer between the callback and the
        // two masks.
        NavBarGlassSkinsKt.NavBarGlassSkin(this.skin, this.items, this.title, this.color, this.selected, this.palette, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
