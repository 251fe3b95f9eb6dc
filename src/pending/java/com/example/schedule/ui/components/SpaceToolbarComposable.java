/*
 * Restarts either a neon checkbox or a view-mode chip, sharing one set of fields between them.
 * Each constructor fixes kind and stores its arguments in the shared slots. invoke casts those
 * slots back to the types that kind implies and calls the composable again with forced changed
 * flags.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.week.WeekToolbarSimpleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** 重组回调：kind=0 重新调用 SpaceUIKt.neonCheckbox，其余重新调用 WeekToolbarSimpleKt.ViewModeChip。 */
public final class SpaceToolbarComposable implements Function2 {

    public final int kind;

    /**
     * Holds the change callback for kind 0 and the label String for kind 1.
     */
    public final Object value;
    /**
     * The checked state for kind 0 and the selected state for kind 1.
     */
    public final boolean flag;
    public final float size;
    /**
     * Holds the Modifier for kind 0 and the click callback for kind 1; the casts in invoke rely on
     * the constructor having set kind to match.
     */
    public final Object extra;

    public final int changedFlags;
    public final int intArg;

    public SpaceToolbarComposable(boolean flag, Function1 onChange, Modifier modifier, float size, int changedFlags, int intArg) {
        kind = 0;
        this.flag = flag; this.value = onChange; this.extra = modifier; this.size = size; this.changedFlags = changedFlags; this.intArg = intArg;
    }

    /**
     * Any kind other than 0 reaches the ViewModeChip branch, and only this constructor produces
     * such a kind.
     */
    public SpaceToolbarComposable(String label, boolean selected, float iconSize, Function0 onClick, int changedFlags, int intArg) {
        kind = 1;
        this.value = label;
        this.flag = selected;
        this.size = iconSize;
        this.extra = onClick;
        this.changedFlags = changedFlags;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object value = this.value;
        Object extra = this.extra;
        switch (kind) {
            case 0: {
                boolean flag = this.flag;
                Function1 onChange = (Function1) value;
                Modifier modifier = (Modifier) extra;
                float size = this.size;
                int intArg = this.intArg;
                // The Integer is unboxed and dropped; null or a non-Integer throws before anything
                // is drawn.
                Composer composer = (Composer) first; ((Integer) second).intValue();
                SpaceUIKt.neonCheckbox(flag, onChange, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            default: {
                String label = (String) value;
                boolean selected = this.flag;
                float iconSize = this.size;
                Function0 onClick = (Function0) extra;
                int intArg = this.intArg;
                Composer composer = (Composer) first; ((Integer) second).intValue();
                WeekToolbarSimpleKt.ViewModeChip(label, selected, iconSize, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
        }
    }
}
