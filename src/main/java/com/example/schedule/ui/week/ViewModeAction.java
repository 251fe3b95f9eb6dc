/*
 * Switches the week screen to a captured ScheduleViewMode when invoked. It gives a light haptic
 * tap first, then calls setViewMode on the captured view model, and returns Unit so it fits a ()
 * -> Unit slot.
 */
package com.example.schedule.ui.week;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModeAction implements Function0 {
    public final WeekScheduleViewModel vm;
    public final ScheduleViewMode mode;
    public final int kind;

    public ViewModeAction(WeekScheduleViewModel vm, ScheduleViewMode mode, int kind) {
        this.vm = vm;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        final WeekScheduleViewModel vm = this.vm;
        final ScheduleViewMode mode = this.mode;
        final int kind = this.kind;
        // The tap is unconditional, so it fires whether or not the mode actually changes.
        Haptics.tapLight();
        vm.setViewMode(mode);
        return Unit.INSTANCE;
    }
}
