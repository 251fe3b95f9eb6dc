/*
 * Captures the arguments of one NoticeActionBar call so that Compose can re-run it with the same
 * values: four colours as packed long values, an enabled flag and three click handlers. invoke
 * ignores the value of its Integer argument and passes the captured flags with bit 0 set.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeColorLambda implements Function2 {
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final long fourthColor;
    public final boolean enabled;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final int changed;

    /**
     * Fields are filled in parameter order. The three Function0 handlers share one type, so their
     * positions alone decide which action each button gets.
     */
    public NoticeColorLambda(long j, long j2, long j3, long j4, boolean z, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.firstColor = j;
        this.secondColor = j2;
        this.thirdColor = j3;
        this.fourthColor = j4;
        this.enabled = z;
        this.firstAction = function0;
        this.secondAction = function02;
        this.thirdAction = function03;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A restart with changed equal to 0 sends 1 through updateChangedFlags.
        NoticeScreenKt.NoticeActionBar(this.firstColor, this.secondColor, this.thirdColor, this.fourthColor, this.enabled, this.firstAction, this.secondAction, this.thirdAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
