/*
 * Redraws a dawn-glass semester element from a captured UI state, StyleSemester and progress
 * float. caseIndex 0 calls DawnSemesterCard, and any other value calls DawnSemesterProgress. Both
 * receive the same three inputs, plus the saved flags with bit 1 set, passed through
 * updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.HomeUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class DawnSemesterCardRecomposeBlock implements Function2 {
    public final int caseIndex;
    public final HomeUiState state;
    public final StyleSemester semester;
    /**
     * The progress value is forwarded unchanged, with no range check or clamping here.
     */
    public final float progress;
    public final int changedBits;

    /**
     * caseIndex is the last argument, so the caller picks between card and progress view. The
     * other inputs are stored as given.
     */
    public DawnSemesterCardRecomposeBlock(HomeUiState homeUiState, StyleSemester styleSemester, float progress, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = homeUiState;
        this.semester = styleSemester;
        this.progress = progress;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        float f4 = this.progress;
        StyleSemester styleSemester = this.semester;
        HomeUiState homeUiState = this.state;
        int bits = this.changedBits;
        switch (index) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: changedBits 2 becomes updateChangedFlags(3) for either callee.
                DawnGlassStyleKt.DawnSemesterCard(homeUiState, styleSemester, f4, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnSemesterProgress(homeUiState, styleSemester, f4, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
