/*
 * Replays a single LiquidGlassNavItem call so Compose can run that item again with a new Composer.
 * The constructor stores every argument, and invoke passes them back in the same order.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Re-invokes a liquid-glass nav item with the captured arguments. */
public final class CampusAvatarRestart implements Function2<Composer, Integer, Unit> {
    /**
     * The RowScope receiver of the original call is handed back as the first argument of
     * LiquidGlassNavItem.
     */
    public final RowScope rowScope;
    public final TabItem tab;
    public final boolean selected;
    public final long activeColor, inactiveColor;
    public final Function0<Unit> onClick;
    public final int changed;

    public CampusAvatarRestart(RowScope rowScope, TabItem tab, boolean selected, long activeColor, long inactiveColor, Function0<Unit> onClick, int changed) {
        this.rowScope = rowScope; this.tab = tab; this.selected = selected; this.activeColor = activeColor; this.inactiveColor = inactiveColor; this.onClick = onClick; this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        // Bit 0 of changed is set before updateChangedFlags adjusts it, and the Integer parameter
        // is ignored.
        LiquidGlassNavBarKt.LiquidGlassNavItem(rowScope, tab, selected, activeColor, inactiveColor, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
