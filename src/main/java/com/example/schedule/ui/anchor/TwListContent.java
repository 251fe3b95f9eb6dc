/*
 * Replays one of three list-driven composables with the same items. Variant 0 calls
 * etymologySection, variant 1 calls dayHistory, and any other variant calls heatmap.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes a list-based section; {@code variant} picks which one. */
public final class TwListContent implements Function2 {
    /**
     * Raw List with no element type, so the items must suit whichever composable the variant
     * selects.
     */
    public final List items;
    public final int changedBits;
    public final int variant;


    public TwListContent(List items, int changedBits, int variant) {
        this.variant = variant;
        this.items = items;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                ((Integer) p2).intValue();
                List items = this.items;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Setting bit 0 on the stored mask forces the section to recompose; the Integer
                // argument is only unboxed.
                TwComponentsKt.etymologySection(items, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                List items = this.items;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                TwStatsScreenKt.dayHistory(items, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).intValue();
                List items = this.items;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Any variant other than 0 and 1 lands on heatmap.
                TwStatsScreenKt.heatmap(items, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
