/*
 * Holds every argument of one navigation bar row item and, when invoked with a Composer, calls
 * NavBarSkinV2Kt.itemsRow again with exactly those values. The changed argument is only cast to
 * Integer. The mask actually passed on is the stored changedFlags with its low bit set and
 * normalized by updateChangedFlags.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavBarRowItemContent implements Function2 {

    public final RowScope rowScope;

    public final NavSkinV2 skin;

    public final NavSkinV2Spec spec;

    /**
     * Captured at construction, so it reflects the selection at that moment and not at invoke
     * time.
     */
    public final boolean selected;

    public final List items;

    public final int index;

    /**
     * Boxed so it can be null, and passed to itemsRow unchanged.
     */
    public final Integer badge;

    /**
     * Colour kept as a long and passed through without conversion.
     */
    public final long color;

    public final Function1 onSelect;

    public final int changedFlags;

    public NavBarRowItemContent(RowScope rowScope, NavSkinV2 navSkinV2, NavSkinV2Spec navSkinV2Spec, boolean selected, List list, int index, Integer badge, long color, Function1 onSelect, int changedFlags) {
        this.rowScope = rowScope;
        this.skin = navSkinV2;
        this.spec = navSkinV2Spec;
        this.selected = selected;
        this.items = list;
        this.index = index;
        this.badge = badge;
        this.color = color;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Arguments follow the constructor's order exactly.
        NavBarSkinV2Kt.itemsRow(this.rowScope, this.skin, this.spec, this.selected, this.items, this.index, this.badge, this.color, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
