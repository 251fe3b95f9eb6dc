/*
 * Restart lambda that re-runs NoticeRedesignHeader with a captured skin, six ints, four callbacks,
 * an enabled flag and a modifier. The composer is the first argument, and the second is unboxed
 * and ignored. The header takes two changed masks: the id field with bit 0 set forms the first,
 * and changedFlags2 forms the second with no bit added. defaultFlags passes through raw.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignGridLambda implements Function2 {
    public final RedesignSkin skin;
    public final int intA;
    public final int intB;
    public final int intC;
    public final int intD;
    public final int intE;
    public final int intF;
    public final Function1 onItemClick;
    public final Function0 onSelect;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * In this class it is used only as the source of the first changed mask.
     */
    public final int id;
    /**
     * Goes through updateChangedFlags unchanged, so a value of 6 gives the header
     * updateChangedFlags(6), not updateChangedFlags(7).
     */
    public final int changedFlags2;
    public final int defaultFlags;

    public NoticeRedesignGridLambda(RedesignSkin skin, int intA, int intB, int intC, int intD, int intE, int intF, Function1 onItemClick, Function0 onSelect, Function0 onRefresh, Function0 onRetry, boolean enabled, Modifier modifier, int id, int changedFlags2, int defaultFlags) {
        this.skin = skin; this.intA = intA; this.intB = intB; this.intC = intC; this.intD = intD; this.intE = intE; this.intF = intF; this.onItemClick = onItemClick; this.onSelect = onSelect; this.onRefresh = onRefresh; this.onRetry = onRetry; this.enabled = enabled; this.modifier = modifier; this.id = id; this.changedFlags2 = changedFlags2; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        RedesignSkin skin = this.skin;
        int intA = this.intA;
        int intB = this.intB;
        int intC = this.intC;
        int intD = this.intD;
        int intE = this.intE;
        int intF = this.intF;
        Function1 onItemClick = this.onItemClick;
        Function0 onSelect = this.onSelect;
        Function0 onRefresh = this.onRefresh;
        Function0 onRetry = this.onRetry;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // The argument order differs from the constructor: the six ints and both masks come first,
        // then defaultFlags, composer, modifier and skin, then the three Function0 callbacks and
        // onItemClick, with enabled last.
        NoticeRedesignCommonKt.NoticeRedesignHeader(
            intA,
            intB,
            intC,
            intD,
            intE,
            intF,
            RecomposeScopeImplKt.updateChangedFlags(id | 1),
            RecomposeScopeImplKt.updateChangedFlags(changedFlags2),
            defaultFlags, composer, modifier, skin, onSelect, onRefresh, onRetry, onItemClick, enabled);
        return Unit.INSTANCE;
    }
}
