/*
 * Rebuilds one of two composables from values captured at construction: kind 0 redraws
 * NavBarSkinV2Kt.tabIcon and kind 1 redraws GamePlayScreenKt.ActionChip. The two constructors fill
 * the same generic fields with different meanings, and invoke casts them back according to kind,
 * so each field's type depends on which constructor ran.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.game.GamePlayScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes a composable with the captured arguments; {@code kind} selects which one. */
public final class NavSkinContentLambda implements Function2 {
    /**
     * Set by the constructor that ran: 0 from the NavSkinV2 constructor, 1 from the RowScope
     * constructor. The casts in invoke depend on it matching the stored field types.
     */
    public final int kind;
    public final Object receiver;
    public final Object primary;
    public final Object secondary;
    public final boolean enabled;
    public final Function action;
    public final long tint;
    /**
     * Holds the ActionChip changed flags in kind 1 but the selected index in kind 0; secondInt
     * likewise holds defaults in kind 1 and the changed flags in kind 0.
     */
    public final int firstInt;
    public final int secondInt;

    public NavSkinContentLambda(RowScope scope,
                                String icon, String label, boolean enabled, long accent, Function0 onClick, int changed, int defaults) {
        kind = 1;
        this.receiver = scope;
        this.primary = icon;
        this.secondary = label;
        this.enabled = enabled;
        this.tint = accent;
        this.action = onClick;
        this.firstInt = changed;
        this.secondInt = defaults;
    }

    public NavSkinContentLambda(NavSkinV2 skin,
                                NavSkinV2Spec spec, boolean selected, List items, int selectedIndex, long activeTint,
                                Function1 onSelect, int changed) {
        kind = 0;
        this.receiver = skin;
        this.primary = spec;
        this.enabled = selected;
        this.secondary = items;
        this.firstInt = selectedIndex;
        this.tint = activeTint;
        this.action = onSelect;
        this.secondInt = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result = Unit.INSTANCE;
        switch (kind) {

            // Here the int fields swap roles: secondInt is the changed value, and its low bit is
            // set before updateChangedFlags, so 4 becomes 5.
            case 0:
                NavBarSkinV2Kt.tabIcon((NavSkinV2) this.receiver,
                        (NavSkinV2Spec) this.primary,
                        this.enabled,
                        (List) this.secondary,
                        this.firstInt,
                        this.tint,
                        (Function1) this.action,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return result;
            // Every kind other than 0 takes this branch. firstInt gets its low bit set, while
            // secondInt, the defaults mask, passes through unchanged. Both branches ignore p2.
            default:
                GamePlayScreenKt.ActionChip((RowScope) this.receiver,
                        (String) this.primary,
                        (String) this.secondary,
                        this.enabled,
                        this.tint,
                        (Function0) this.action,
                        (Composer) p1,
                        RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1),
                        this.secondInt);
                return result;
        }
    }
}
