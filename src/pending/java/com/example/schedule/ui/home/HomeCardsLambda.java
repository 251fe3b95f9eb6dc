/*
 * Stores one argument for a later card composable and runs that composable when invoked with a
 * Composer. Variants 0 and 1 both cast the argument to HomeUiState and draw
 * HomeCardsKt.HomeStateCard; any other variant casts it to CourseStatus and draws
 * HomeCardsKt.CourseStatusCard.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeCardsLambda implements Function2 {
    public final int variant;
    /**
     * Untyped, so the caller must pair it with variant: a HomeUiState for 0 or 1, a CourseStatus
     * otherwise, or the cast in invoke throws.
     */
    public final Object argument;
    public final int changed;

    /**
     * Parameters come as flags first, then variant, then argument, unlike the field order.
     */
    public HomeCardsLambda(int changed, int variant, Object argument) {
        this.variant = variant;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changed = this.changed;
        Object argument = this.argument;
        // Every branch sets bit 1 on the captured flags, so 2 becomes 3, and ignores the unboxed
        // Integer it receives.
        switch (variant) {
            case 0:
                {
                    HomeUiState state = (HomeUiState) argument;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeCardsKt.HomeStateCard(state, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 1:
                {
                    HomeUiState state = (HomeUiState) argument;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeCardsKt.HomeStateCard(state, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            default:
                {
                    CourseStatus status = (CourseStatus) argument;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    HomeCardsKt.CourseStatusCard(status, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
