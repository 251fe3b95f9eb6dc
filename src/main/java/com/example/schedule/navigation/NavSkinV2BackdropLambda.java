/*
 * Captures the inputs of one SkinV2Capsule call and replays them when invoked, taking the Composer
 * from p1 and ignoring p2. Apart from the Composer, the only value altered on replay is the
 * changed word, which gets bit 0 set. The defaults mask and all captured references are forwarded
 * as stored.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Color;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes {@code NavBarSkinV2Kt.SkinV2Capsule} with the captured arguments. */
public final class NavSkinV2BackdropLambda implements Function2 {
    public final NavSkinV2 skin;
    public final NavSkinV2Spec spec;
    public final boolean enabled;
    public final List tabItems;
    public final int selectedIndex;
    /**
     * A boxed Integer, so it may hold null, which is handed to SkinV2Capsule as is.
     */
    public final Integer badge;
    public final long tint;
    public final Function1 onSelect;
    /**
     * Typed as the boxed Color rather than a long, so the field can hold null. It reaches
     * SkinV2Capsule unchanged.
     */
    public final Color blurTint;
    public final FrostBackdrop backdrop;
    public final int changed;
    public final int defaults;

    public NavSkinV2BackdropLambda(NavSkinV2 skin,
                                   NavSkinV2Spec spec, boolean enabled, List tabItems, int
                                   selectedIndex, Integer badge, long tint, Function1 onSelect,
                                   Color blurTint, FrostBackdrop backdrop, int changed, int defaults) {
        this.skin = skin;
        this.spec = spec;
        this.enabled = enabled;
        this.tabItems = tabItems;
        this.selectedIndex = selectedIndex;
        this.badge = badge;
        this.tint = tint;
        this.onSelect = onSelect;
        this.blurTint = blurTint;
        this.backdrop = backdrop;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        // The argument order mirrors the fields: enabled, selectedIndex and tint come before
        // onSelect, and blurTint comes before backdrop. Keep it aligned with SkinV2Capsule's
        // parameter list.
        NavBarSkinV2Kt.SkinV2Capsule(
                this.skin,
                this.spec,
                this.enabled,
                this.tabItems,
                this.selectedIndex,
                this.badge,
                this.tint,
                this.onSelect,
                this.blurTint,
                this.backdrop,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults
        );
        return Unit.INSTANCE;
    }
}
