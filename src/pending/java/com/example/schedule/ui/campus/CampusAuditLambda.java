/*
 * Captures five ints, a Function1 callback and changed flags for an AuditTabBar call, and repeats
 * that call with whatever Composer invoke receives.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CampusAuditLambda implements Function2 {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final Function1 callback;
    public final int changed;

    /**
     * Argument order must match AuditTabBar's parameter list, because invoke forwards first to
     * fifth by position.
     */
    public CampusAuditLambda(int first, int second, int third, int fourth, int fifth, Function1 callback, int changed) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int first = this.first;
        int second = this.second;
        int third = this.third;
        int fourth = this.fourth;
        int fifth = this.fifth;
        Function1 callback = this.callback;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored flags so Compose forces the tab bar to recompose; for
        // example, 6 becomes 7. The Integer passed to invoke is not consulted.
        CampusAuditScreenKt.AuditTabBar(first, second, third, fourth, fifth, callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
