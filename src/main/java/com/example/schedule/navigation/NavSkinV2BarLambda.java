/*
 * Holds the inputs of one expandedItemsRow call and replays them when invoked, with the Composer
 * from p1; p2 is ignored. No defaults mask is kept, so after the Composer the replay passes only
 * the changed word, with bit 0 set.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes {@code NavBarSkinV2Kt.expandedItemsRow} with the captured arguments. */
public final class NavSkinV2BarLambda implements Function2 {
    public final RowScope scope;
    public final NavSkinV2 skin;
    public final NavSkinV2Spec spec;
    public final boolean enabled;
    public final List tabItems;
    public final int selectedIndex;
    public final Integer badge;
    public final long tint;
    public final Function1 onSelect;
    /**
     * Shares the Function1 type with onSelect, so swapping the two constructor arguments still
     * compiles but exchanges the two callbacks.
     */
    public final Function1 onLongPress;
    public final int changed;

    public NavSkinV2BarLambda(RowScope scope, NavSkinV2 skin,
                              NavSkinV2Spec spec, boolean enabled, List tabItems, int selectedIndex, Integer
                              badge, long tint, Function1 onSelect, Function1
                              onLongPress, int changed) {
        this.scope = scope;
        this.skin = skin;
        this.spec = spec;
        this.enabled = enabled;
        this.tabItems = tabItems;
        this.selectedIndex = selectedIndex;
        this.badge = badge;
        this.tint = tint;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The RowScope goes first, and the rest must match expandedItemsRow's parameter order.
        // badge is a boxed Integer that may be null, unlike the plain int selectedIndex beside it.
        NavBarSkinV2Kt.expandedItemsRow(
                this.scope,
                this.skin,
                this.spec,
                this.enabled,
                this.tabItems,
                this.selectedIndex,
                this.badge,
                this.tint,
                this.onSelect,
                this.onLongPress,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1)
        );
        return Unit.INSTANCE;
    }
}
