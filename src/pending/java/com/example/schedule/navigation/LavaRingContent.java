/*
 * Holds a modifier, an enabled flag and two masks, and on each call redraws either the lava ring
 * or the space backdrop. Selector 0 picks LavaRing and any other value picks SpaceBackdrop. Both
 * take the adjusted changedFlags and extraFlags first, then the Composer, modifier and enabled
 * flag. The changed argument is only cast to Integer.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.components.SpaceUIKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LavaRingContent implements Function2 {
    /**
     * 0 selects LavaRing; all other values select SpaceBackdrop.
     */
    public final int selector;

    public final Modifier modifier;

    public final boolean enabled;

    public final int changedFlags;

    /**
     * Passed as the second argument, unchanged.
     */
    public final int extraFlags;

    public LavaRingContent(Modifier modifier, boolean enabled, int changedFlags, int extraFlags, int selector) {
        this.selector = selector;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int extraFlags = this.extraFlags;
        int flags = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        switch (selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The masks come first and the modifier and flag last here, the reverse of this
                // class's constructor order.
                NavBarLavaRingKt.LavaRing(RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags, composer, modifier, enabled);
                return unit;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Same argument order as the LavaRing call.
                SpaceUIKt.SpaceBackdrop(RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags, otherComposer, modifier, enabled);
                return unit;
        }
    }
}
