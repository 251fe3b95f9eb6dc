/*
 * Defers one of two section composables until it is invoked with a Composer. Variant 0 draws
 * HomeScreenKt.SectionCard and any other variant draws ScoreScreenKt.ScoreSection, both with the
 * title, click callback and content lambda. Which flag field gets bit 1 set differs by variant, so
 * the two int fields are not interchangeable.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.score.ScoreScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    public final int variant;
    public final String title;
    /**
     * In variant 0 this is sent as SectionCard's first argument untouched; in variant 1 it goes
     * through updateChangedFlags with bit 1 set as ScoreSection's first argument.
     */
    public final int firstFlags;
    public final Function0 onClick;
    public final Function2 content;
    /**
     * In variant 0 this is the field ORed with 1, so 8 becomes 9; in variant 1 it goes through
     * unchanged.
     */
    public final int secondFlags;

    public HomeScreenLambda(String title, int firstFlags, Function0 onClick, Function2 content, int secondFlags) {
        variant = 0;
        this.title = title;
        this.firstFlags = firstFlags;
        this.onClick = onClick;
        this.content = content;
        this.secondFlags = secondFlags;
    }

    /**
     * Same parameter types as the first constructor in a different order, and this order sets
     * variant 1.
     */
    public HomeScreenLambda(String title, Function0 onClick, Function2 content, int firstFlags, int secondFlags) {
        variant = 1;
        this.title = title;
        this.onClick = onClick;
        this.content = content;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    String title = this.title;
                    int firstFlags = this.firstFlags;
                    Function0 onClick = this.onClick;
                    Function2 content = this.content;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeScreenKt.SectionCard(firstFlags, RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1),
                            composer, title, onClick, content);
                    return unit;
                }
            default:
                {
                    String title = this.title;
                    Function0 onClick = this.onClick;
                    Function2 content = this.content;
                    int secondFlags = this.secondFlags;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    ScoreScreenKt.ScoreSection(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1), secondFlags,
                            composer, title, onClick, content);
                    return unit;
                }
        }
    }
}
