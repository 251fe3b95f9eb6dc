/*
 * Restart lambda for GradeCountItem. It captures a label, a double value and a long, and replays
 * them in that order with the stored changed flags whenever Compose re-runs the scope.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes GradeCountItem with a label, a value and a long.
 */
public final class ScoreValueComposable implements Function2<Composer, Integer, Unit> {
    public final String label;
    public final double value;
    /**
     * Passed on unchanged as the third GradeCountItem argument; nothing here reads or converts it.
     */
    public final long timeMillis;
    public final int changed;

    public ScoreValueComposable(String label, double value, long timeMillis, int changed) {
        this.label = label;
        this.value = value;
        this.timeMillis = timeMillis;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        ScoreScreenKt.GradeCountItem(label, value, timeMillis, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
