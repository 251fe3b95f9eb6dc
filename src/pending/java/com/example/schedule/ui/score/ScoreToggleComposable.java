/*
 * Restart lambda for two composables with the same signature, a Boolean plus a click callback.
 * Variant 0 replays the score screen's SyncPlaceholder, and any other variant replays
 * WeekPickerToggle from the week picker. All inputs are captured at construction and passed back
 * unchanged, with the stored changed flags, each time Compose re-invokes it.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.week.WeekWheelPickerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes SyncPlaceholder (variant 0) or WeekWheelPickerKt.WeekPickerToggle (other variants)
 * with a flag and a callback.
 */
public final class ScoreToggleComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final boolean flag;
    public final Function0<Unit> onToggle;
    public final int changed;

    /**
     * The enabled parameter is stored as flag. The variant comes last here, while
     * ScoreMapComposable and ScoreButtonComposable take it second.
     */
    public ScoreToggleComposable(boolean enabled, Function0<Unit> onToggle, int changed, int variant) {
        this.variant = variant; // 0=SyncPlaceholder, otherwise WeekPickerToggle
        this.flag = enabled;
        this.onToggle = onToggle;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        switch (variant) {
            case 0:
                ScoreScreenKt.SyncPlaceholder(flag, onToggle, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
            // Variants 1, 2 and higher, and negative ones, all land on WeekPickerToggle.
            default:
                WeekWheelPickerKt.WeekPickerToggle(flag, onToggle, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
