/*
 * Redraws one spec-only element of the V2 skin. kind picks the NavBarSkinV2Kt drawer, and invoke
 * hands it the captured spec and the adjusted changed word along with the Composer from p1,
 * ignoring p2.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for the spec-only element drawers; {@code kind} selects which one. */
public final class NavSkinV2SpecLambda implements Function2 {
    public final int kind;
    public final NavSkinV2Spec spec;
    public final int changed;

    /**
     * kind is the last argument, after spec and changed. Kinds 0 to 3 select dotIndicator,
     * nowPlayingBar, drawBadge and addButton; any other value, negatives included, selects
     * songCard.
     */
    public NavSkinV2SpecLambda(NavSkinV2Spec spec, int changed, int kind) {
        this.kind = kind;
        this.spec = spec;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Object result = Unit.INSTANCE;
        switch (kind) {

            case 0:
                // Each branch sets bit 0 of changed before updateChangedFlags, so 0 becomes 1.
                NavBarSkinV2Kt.dotIndicator(this.spec, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return result;
            case 1:
                NavBarSkinV2Kt.nowPlayingBar(this.spec, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return result;
            case 2:
                NavBarSkinV2Kt.drawBadge(this.spec, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return result;
            case 3:
                NavBarSkinV2Kt.addButton(this.spec, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return result;
            default:
                NavBarSkinV2Kt.songCard(this.spec, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return result;
        }
    }
}
