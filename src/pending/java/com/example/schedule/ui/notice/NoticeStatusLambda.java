/*
 * Holds the arguments of one SourceTab call so that Compose can re-run it: the label, two flags,
 * three colours as packed long values, the click handler and the call's flags. invoke passes them
 * back in constructor order, followed by the Composer and the flags with bit 0 set.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeStatusLambda implements Function2 {
    public final String label;
    public final boolean selected;
    public final long firstColor;
    public final long secondColor;
    public final boolean highlighted;
    public final long thirdColor;
    public final Function0 onClick;
    public final int changed;

    public NoticeStatusLambda(String str, boolean z, long j, long j2, boolean z2, long j3, Function0 function0, int i) {
        this.label = str;
        this.selected = z;
        this.firstColor = j;
        this.secondColor = j2;
        this.highlighted = z2;
        this.thirdColor = j3;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is cast and unboxed, but its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The colours go back in their original positions, so firstColor, secondColor and
        // thirdColor must stay in the order SourceTab expects. Swapping two of these fields would
        // still compile but would mix up the colours.
        NoticeScreenKt.SourceTab(this.label, this.selected, this.firstColor, this.secondColor, this.highlighted, this.thirdColor, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
