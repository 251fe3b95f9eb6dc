/*
 * Restart lambda for composables that take a single click callback: variant 0 redraws the score
 * title bar and any other variant the week schedule header bar. The callback and changed flags
 * come from the original composition and are passed back unchanged on every call.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.week.WeekScheduleScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a composable that takes a single callback:
 * ScoreTitleBar for variant 0, WeekScheduleScreenKt.WeekHeaderBar otherwise.
 */
public final class ScoreButtonComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final Function0<Unit> onClick;
    public final int changed;

    /**
     * The argument order is changed, variant, onClick. For example, (flags, 0, back) later replays
     * ScoreTitleBar(back, composer, ...).
     */
    public ScoreButtonComposable(int changed, int variant, Function0<Unit> onClick) {
        this.variant = variant;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        switch (variant) {
            case 0:
                ScoreScreenKt.ScoreTitleBar(onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
            // The default branch shares the case 1 call, so an unexpected variant still draws the
            // header bar rather than failing.
            default:
                WeekScheduleScreenKt.WeekHeaderBar(onClick, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
