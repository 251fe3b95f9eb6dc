/*
 * Re-invokes one of three two-button dialog composables with the two actions captured at
 * construction, passing the composer it receives and a refreshed changed mask.
 */
package com.example.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.components.DisclaimerDialogKt;
import com.example.schedule.ui.settings.SettingsDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentFunction implements Function2 {
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;
    // Selects which dialog invoke() recomposes.
    public final int kind;

    public DialogContentFunction(Function0 firstAction, Function0 secondAction, int changed, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    /**
     * The flags argument is unboxed as an Integer and ignored, so a non-Integer throws
     * ClassCastException. The mask sent on is changed with its lowest bit set, so a stored 0
     * becomes 1 before updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Function0 secondAction = this.secondAction;
        Function0 firstAction = this.firstAction;
        int changed = this.changed;
        switch (kind) {
            case 0:
                ((Integer) flags).intValue();
                MainActivityKt.FirstLaunchSyncPromptDialog(firstAction, secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) flags).intValue();
                DisclaimerDialogKt.DisclaimerDialog(firstAction, secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Kind 0 shows the first-launch sync prompt and kind 1 the disclaimer; every other
            // kind, for example 2 or 9, shows the admin key dialog.
            default:
                ((Integer) flags).intValue();
                SettingsDialogsKt.showAdminKeyDialog(firstAction, secondAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
