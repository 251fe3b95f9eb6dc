/*
 * Restart lambda that re-runs NoticeRedesignCard with a captured skin, four ints, one
 * single-argument callback, three no-argument callbacks, an enabled flag and a modifier. The
 * composer is taken from the first argument, and the Integer second argument is unboxed and
 * ignored. The card takes two masks, both passed through updateChangedFlags: changedFlags with bit
 * 0 set, and defaultFlags without it. The id field follows as the last argument, unconverted.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignCardLambda implements Function2 {
    public final RedesignSkin skin;
    public final int intA;
    public final int intB;
    public final int intC;
    public final int intD;
    public final Function1 onSelect;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changedFlags;
    /**
     * Despite its name, it serves as the card's second changed mask, so a value of 8 gives the
     * card updateChangedFlags(8).
     */
    public final int defaultFlags;
    /**
     * Passed raw after both masks; the constructor also takes it last.
     */
    public final int id;

    public NoticeRedesignCardLambda(RedesignSkin skin, int intA, int intB, int intC, int intD, Function1 onSelect, Function0 onFirst, Function0 onSecond, Function0 onThird, boolean enabled, Modifier modifier, int changedFlags, int defaultFlags, int id) {
        this.skin = skin; this.intA = intA; this.intB = intB; this.intC = intC; this.intD = intD; this.onSelect = onSelect; this.onFirst = onFirst; this.onSecond = onSecond; this.onThird = onThird; this.enabled = enabled; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags; this.id = id;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        RedesignSkin skin = this.skin;
        int intA = this.intA;
        int intB = this.intB;
        int intC = this.intC;
        int intD = this.intD;
        Function1 onSelect = this.onSelect;
        Function0 onFirst = this.onFirst;
        Function0 onSecond = this.onSecond;
        Function0 onThird = this.onThird;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int id = this.id;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // With changedFlags 0 the first mask is updateChangedFlags(1).
        NoticeRedesignCommonKt.NoticeRedesignCard(
            skin,
            intA,
            intB,
            intC,
            intD,
            onSelect,
            onFirst,
            onSecond,
            onThird,
            enabled,
            modifier, composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
            RecomposeScopeImplKt.updateChangedFlags(defaultFlags), id);
        return Unit.INSTANCE;
    }
}
