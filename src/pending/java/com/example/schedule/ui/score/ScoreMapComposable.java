/*
 * Restart lambda shared by composables that take a single Map: variants 0 and 1 both render
 * GradeLegend, and any other variant renders the vocab screen's CategorySummary. The variant and
 * map are fixed in the constructor, and every call reuses them with the stored changed flags.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.vocab.VocabScreenKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a composable that takes a single map: GradeLegend for variants 0 and 1,
 * VocabScreenKt.CategorySummary otherwise.
 */
public final class ScoreMapComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    /**
     * Raw Map type, passed on unchecked to whichever composable the variant picks.
     */
    public final Map map;
    public final int changed;

    /**
     * The argument order is changed, variant, map, which differs from the field order. For
     * example, new ScoreMapComposable(flags, 2, counts) later renders CategorySummary(counts).
     */
    public ScoreMapComposable(int changed, int variant, Map map) {
        this.variant = variant;
        this.map = map;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        switch (variant) {
            case 0:
            case 1:
                ScoreScreenKt.GradeLegend(map, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            default:
                VocabScreenKt.CategorySummary(map, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
