/*
 * Packs the arguments of two unrelated composables into one object with shared fields and replays
 * them on invoke. The constructor fixes classId, 0 for the info-line form and 1 for the
 * stats-chart form. invoke uses classId to decide how to cast the two Object fields, so the casts
 * always match what that constructor stored. Both forms pass through the long value and the
 * defaults int, and the stored change flags get their lowest bit set before updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.stats.StatsDetailScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearStateAction implements Function2 {
    public final int classId;
    public final int changed;
    public final int defaultFlags;
    public final Object colors;
    public final Object colors1;
    public final long offset;
    public final String title;

    /**
     * Chart form: colors and colors1 hold the two lists, and title holds the chart label.
     */
    public ClearStateAction(List firstList, List secondList, long offset, String title, int changed, int defaultFlags) {
        this.classId = 1;
        this.colors = firstList;
        this.colors1 = secondList;
        this.offset = offset;
        this.title = title;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Info-line form: colors holds the subtitle string, colors1 holds the Modifier, and title is
     * the heading.
     */
    public ClearStateAction(String title, String subtitle, Modifier modifier, long offset, int changed, int defaultFlags) {
        this.classId = 0;
        this.title = title;
        this.colors = subtitle;
        this.colors1 = modifier;
        this.offset = offset;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.classId;
        int flags = this.changed;
        Object second = this.colors1;
        Object first = this.colors;
        // Any classId other than 0 takes the chart branch; only the two constructors set it, so
        // the value is always 0 or 1.
        switch (kind) {
            case 0:
                String heading = this.title;
                String subtitle = (String) first;
                Modifier modifier = (Modifier) second;
                long color = this.offset;
                int defaults = this.defaultFlags;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                HealthRingStyleKt.HealthRingInfoLine(heading, subtitle, modifier, color, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), defaults);
                return unit;
            default:
                List firstList = (List) first;
                List secondList = (List) second;
                long seriesColor = this.offset;
                String label = this.title;
                int seriesDefaults = this.defaultFlags;
                Composer statsComposer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                StatsDetailScreenKt.StatsSeriesChart(firstList, secondList, seriesColor, label, statsComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), seriesDefaults);
                return unit;
        }
    }
}
