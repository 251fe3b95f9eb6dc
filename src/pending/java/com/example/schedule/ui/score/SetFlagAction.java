/*
 * Callback that writes a fixed Boolean into captured Compose state each time it runs; the value
 * depends only on the variant given at construction.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets a Boolean state: variants 0 to 2 set it to true, all others to false.
 */
public final class SetFlagAction implements Function0<Unit> {
    public final int variant;
    /**
     * Written on every invoke, so readers of this state recompose when the value changes.
     */
    public final MutableState<Boolean> flagState;

    public SetFlagAction(int variant, MutableState<Boolean> flagState) {
        this.variant = variant;
        this.flagState = flagState;
    }

    @Override
    public Unit invoke() {
        // Read for its class-initialisation side effect.
        float headerHeight = ScoreScreenKt.headerHeight;
        // Variants 0, 1 and 2 each write TRUE; variant 3 and every other value write FALSE, so
        // variant 7 or -1 also sets false.
        switch (variant) {
            case 0:
                flagState.setValue(Boolean.TRUE);
                break;
            case 1:
                flagState.setValue(Boolean.TRUE);
                break;
            case 2:
                flagState.setValue(Boolean.TRUE);
                break;
            case 3:
                flagState.setValue(Boolean.FALSE);
                break;
            default:
                flagState.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
