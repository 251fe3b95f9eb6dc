/*
 * Captures the full argument list of VocabContent, plus two changed masks and a defaults mask, and
 * replays that call when invoked with a Composer. The arguments are the UI state, the play state,
 * three flags, six Function0 actions and three Function1 handlers. kind selects a branch, yet
 * every branch makes the identical call, so the value of kind never changes the outcome. Only the
 * first changed mask gets its lowest bit set; the second goes through updateChangedFlags without
 * it.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VocabScreenMainContent implements Function2 {
    public final VocabUiState uiState;
    public final PlayState playState;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function1 firstHandler;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function0 sixthAction;
    public final int changed;
    /**
     * Second changed mask, forwarded without the | 1 that changed receives.
     */
    public final int changed1;
    public final int defaults;
    public final int kind;

    /**
     * These parameters line up one to one, in the same order, with VocabContent's leading
     * arguments. Adding an argument there means adding it here, as a field, and in invoke.
     */
    public VocabScreenMainContent(VocabUiState uiState, PlayState playState, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Function0 firstAction, Function0 secondAction, Function1 firstHandler, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function1 secondHandler, Function1 thirdHandler, Function0 sixthAction, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.uiState = uiState;
        this.playState = playState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.firstHandler = firstHandler;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.sixthAction = sixthAction;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changed1 = this.changed1;
        int changed = this.changed;
        // Cases 0, 1 and default are identical, so any int for kind, out-of-range values included,
        // yields the same VocabContent call.
        switch (kind) {
            case 0:
                ((Integer) flags).intValue();
                // The Composer comes from invoke's first argument. changed gets bit 0 set,
                // changed1 does not, and defaults is forwarded raw.
                VocabScreenKt.VocabContent(this.uiState, this.playState, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstAction, this.secondAction, this.firstHandler, this.thirdAction, this.fourthAction, this.fifthAction, this.secondHandler, this.thirdHandler, this.sixthAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), this.defaults);
                return unit;
            case 1:
                ((Integer) flags).intValue();
                VocabScreenKt.VocabContent(this.uiState, this.playState, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstAction, this.secondAction, this.firstHandler, this.thirdAction, this.fourthAction, this.fifthAction, this.secondHandler, this.thirdHandler, this.sixthAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), this.defaults);
                return unit;
            default:
                ((Integer) flags).intValue();
                VocabScreenKt.VocabContent(this.uiState, this.playState, this.firstFlag, this.secondFlag, this.thirdFlag, this.firstAction, this.secondAction, this.firstHandler, this.thirdAction, this.fourthAction, this.fifthAction, this.secondHandler, this.thirdHandler, this.sixthAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), this.defaults);
                return unit;
        }
    }
}
