/*
 * Redraws a dawn-glass date element from a captured UI state and click handler. caseIndex 0 calls
 * DawnGlassShared's DateHeader, and every other value calls DawnDateBanner. Both get the same
 * state and handler, plus the saved flags with bit 1 set, passed through updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.HomeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class DawnGlassLambda implements Function2 {
    public final int caseIndex;
    public final HomeUiState state;
    public final Function0 onClick;
    public final int changedBits;

    /**
     * caseIndex comes from the caller. Only 0 is singled out, so 1 or any other number produces
     * the banner.
     */
    public DawnGlassLambda(HomeUiState homeUiState, Function0 onClick, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = homeUiState;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        Function0 click = this.onClick;
        HomeUiState homeUiState = this.state;
        int bits = this.changedBits;
        switch (index) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Both callees take state, click, composer and flags in the same order. Only the
                // function called differs between the branches.
                DawnGlassSharedKt.DateHeader(homeUiState, click, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnDateBanner(homeUiState, click, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
