/*
 * Restart lambda for two practice composables that take the same inputs: the practice UI state,
 * the open-hub and end callbacks, and a changed mask. When invoked with a Composer, it re-calls
 * PracticeContent for mode 0 or PracticeControls for any other mode. Before each call, the mask
 * gets its lowest bit set and passes through updateChangedFlags.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TwPracticeContentLambda implements Function2 {
    public final int mode;
    public final TwPracticeUi ui;
    public final Function0 onOpenHub;
    public final Function0 onEnd;
    public final int dirty;

    public TwPracticeContentLambda(TwPracticeUi ui, Function0 onOpenHub, Function0 onEnd, int dirty, int mode) {
        this.mode = mode;
        this.ui = ui;
        this.onOpenHub = onOpenHub;
        this.onEnd = onEnd;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        // Mode 1, the default branch and any out-of-range value all lead to PracticeControls, so
        // only mode 0 selects PracticeContent. The second argument of invoke is never read.
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    TwPracticeScreenKt.PracticeContent(ui, onOpenHub, onEnd, composer,
                            RecomposeScopeImplKt.updateChangedFlags(dirty | 1));
                    return unit;
                }
            case 1:
                {
                    Composer composer = (Composer) o;
                    TwPracticeScreenKt.PracticeControls(ui, onOpenHub, onEnd, composer,
                            RecomposeScopeImplKt.updateChangedFlags(dirty | 1));
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    TwPracticeScreenKt.PracticeControls(ui, onOpenHub, onEnd, composer,
                            RecomposeScopeImplKt.updateChangedFlags(dirty | 1));
                    return unit;
                }
        }
    }
}
