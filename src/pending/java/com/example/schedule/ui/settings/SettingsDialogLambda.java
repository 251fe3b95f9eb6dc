/*
 * Re-runs one of four settings picker composables with the arguments captured when it was built,
 * in the (Composer, Int) form Compose uses to restart a composable. The $kind field selects the
 * target: 0 runs the home style picker, 1 the clock skin picker, 2 the index picker, and any other
 * value the sync interval wheel picker. All four get the same value, onDismiss and onConfirm.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogLambda implements Function2 {
    public final int $kind;
    public final int value;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    /**
     * Changed-flags bitmask from the original call; invoke ORs in bit 0 before passing it on, so 6
     * becomes 7.
     */
    public final int changed;

    public SettingsDialogLambda(int value, int changed, int kind, Function0 onDismiss, Function1 onConfirm) {
        this.$kind = kind;
        this.value = value;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0: {
                // The flags argument is cast to Integer but its value is not read; the bitmask
                // passed on always comes from the changed field.
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                SettingsDialogsKt.showHomeStylePickerDialog(this.value, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                SettingsDialogsKt.showClockSkinPickerDialog(this.value, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                SettingsDialogsKt.showIndexPickerDialog(this.value, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            }
            // Any $kind other than 0, 1 or 2, negative values included, lands here.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                SettingsSyncAndRowsKt.SyncIntervalWheelPicker(this.value, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            }
        }
    }
}
