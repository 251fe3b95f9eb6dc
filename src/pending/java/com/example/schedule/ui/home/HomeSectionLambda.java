/*
 * Defers an action-row composable until it is invoked with a Composer, passing it the label and
 * click callback. Variant 0 draws HomeScreenKt.ActionRow, 1 draws
 * DawnGlassSharedKt.GlassActionRow, and any other value draws TodayFlowStyleKt.FlowActionRow. The
 * first constructor always picks variant 0; the second takes variant as an argument.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.style.DawnGlassSharedKt;
import com.example.schedule.ui.home.style.TodayFlowStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeSectionLambda implements Function2 {
    public final int variant;
    public final String label;
    /**
     * Its role depends on variant: in 0 it is passed as is, while in 1 and above it is ORed with 1
     * before updateChangedFlags.
     */
    public final int firstFlags;
    public final Function0 onClick;
    /**
     * The reverse of firstFlags: ORed with 1 in variant 0, so 2 becomes 3, and passed as is
     * otherwise.
     */
    public final int secondFlags;

    public HomeSectionLambda(String label, int firstFlags, Function0 onClick, int secondFlags) {
        variant = 0;
        this.label = label;
        this.firstFlags = firstFlags;
        this.onClick = onClick;
        this.secondFlags = secondFlags;
    }

    /**
     * Passing 0 here reaches the same ActionRow branch as the first constructor, with the same
     * field roles.
     */
    public HomeSectionLambda(String label, Function0 onClick, int firstFlags, int secondFlags, int variant) {
        this.variant = variant;
        this.label = label;
        this.onClick = onClick;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function0 onClick = this.onClick;
        String label = this.label;
        int secondFlags = this.secondFlags;
        int firstFlags = this.firstFlags;
        // Each target takes the two flag ints, the Composer, the label and onClick in that order;
        // the branches differ only in which flag is adjusted.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeScreenKt.ActionRow(firstFlags, RecomposeScopeImplKt.updateChangedFlags(secondFlags | 1),
                            composer, label, onClick);
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    DawnGlassSharedKt.GlassActionRow(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1),
                            secondFlags, composer, label, onClick);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    TodayFlowStyleKt.FlowActionRow(RecomposeScopeImplKt.updateChangedFlags(firstFlags | 1),
                            secondFlags, composer, label, onClick);
                    return unit;
                }
        }
    }
}
