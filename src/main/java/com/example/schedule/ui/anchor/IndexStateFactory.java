/*
 * Initial-value factory for a remembered index state; variant picks between a clamped state and an
 * unclamped int state.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

/** Creates the state holding an index: clamped to the filter list (variant 0) or a plain int state. */
public final class IndexStateFactory implements Function0 {
    public final int initial;
    public final int variant;


    public IndexStateFactory(int initial, int variant) {
        this.variant = variant;
        this.initial = initial;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // coerceIn keeps the start inside the filterOptions list: with five options, an
                // initial of 7 becomes 4 and -1 becomes 0. If the list is empty, the upper bound
                // is -1 and coerceIn throws.
                Object state = SnapshotStateKt.mutableStateOf(RangesKt.coerceIn(initial, 0, TwWordListScreenKt.filterOptions.size() - 1), SnapshotStateKt.structuralEqualityPolicy());
                return state;
            }
            default: {
                Object state = SnapshotIntStateKt.mutableIntStateOf(initial);
                return state;
            }
        }
    }
}
