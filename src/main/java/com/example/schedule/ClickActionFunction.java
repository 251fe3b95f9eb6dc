/*
 * Packs several no-argument click handlers into one Function0, choosing the action by kind and
 * always returning Unit.
 */
package com.example.schedule;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.MainViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickActionFunction implements Function0 {
    // Selects which action invoke() performs on the target.
    public final int kind;
    /**
     * Its type must match the kind: MainActivity for 0, MainViewModel for 1, MutableState for 2
     * and a Function0 otherwise, or invoke() throws ClassCastException.
     */
    public final Object target;

    public ClickActionFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((MainActivity) target).finish();
                break;
            case 1:
                MainViewModel mainViewModel = (MainViewModel) target;
                mainViewModel.markSyncOnboardingDone();
                mainViewModel.getPendingRoute().setValue("import");
                break;
            case 2:
                ((MutableState) target).setValue(false);
                break;
            // Any kind above 2, say 5, falls to this branch and just calls the wrapped function.
            default:
                ((Function0) target).invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
