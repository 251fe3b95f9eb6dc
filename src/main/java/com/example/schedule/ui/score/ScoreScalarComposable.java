/*
 * Restart lambda for GpaDelta. It keeps the score and changed flags from the original call and
 * replays both whenever Compose re-invokes it with a Composer; the Integer argument is ignored.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes GpaDelta with a single double value.
 */
public final class ScoreScalarComposable implements Function2<Composer, Integer, Unit> {
    public final double score;
    public final int changed;

    public ScoreScalarComposable(double score, int changed) {
        this.score = score;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        // The stored flags get their lowest bit set before updateChangedFlags, the same step every
        // restart lambda in this package takes.
        ScoreScreenKt.GpaDelta(score, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
