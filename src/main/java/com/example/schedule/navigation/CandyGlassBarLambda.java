/*
 * Keeps every argument of one CandyGlassNavBar call so the bar can be drawn again with the same
 * inputs. invoke forwards them in declaration order, with the Composer received as p1, and ignores
 * p2.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes {@code NavBarCandyGlassKt.CandyGlassNavBar} with the captured arguments. */
public final class CandyGlassBarLambda implements Function2 {
    public final List tabs;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final CandyGlassStyle style;
    public final boolean firstFlag;
    public final Function1 secondCallback;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final float sizeValue;
    /**
     * Changed flags from the original call. invoke sets bit 0 before updateChangedFlags, so a
     * stored 2 goes in as 3.
     */
    public final int changed;
    /**
     * Default-parameter mask, forwarded to CandyGlassNavBar exactly as stored.
     */
    public final int defaults;

    public CandyGlassBarLambda(List tabs,
                               int selectedIndex, Function1 onSelect, Modifier modifier, CandyGlassStyle style, boolean firstFlag,
                               Function1 secondCallback, boolean secondFlag, boolean thirdFlag, float sizeValue, int changed, int defaults) {
        this.tabs = tabs;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.style = style;
        this.firstFlag = firstFlag;
        this.secondCallback = secondCallback;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.sizeValue = sizeValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        // The argument order must match CandyGlassNavBar's parameters. onSelect and secondCallback
        // share a type, as do the three boolean flags, so swapping any of them would still compile
        // but pass the wrong value.
        NavBarCandyGlassKt.CandyGlassNavBar(
                this.tabs,
                this.selectedIndex,
                this.onSelect,
                this.modifier,
                this.style,
                this.firstFlag,
                this.secondCallback,
                this.secondFlag,
                this.thirdFlag,
                this.sizeValue,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaults
        );
        return Unit.INSTANCE;
    }
}
