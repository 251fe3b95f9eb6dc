/*
 * Restart lambda that re-runs NoticeRedesignOptions with the skin, three ints, a selection
 * callback, three plain callbacks, an enabled flag and a modifier captured at construction. The
 * composer arrives as the first argument, and the Integer second argument is unboxed and thrown
 * away. The stored changedFlags gets bit 0 set and goes through updateChangedFlags, while
 * defaultFlags reaches the composable untouched.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignOptionsLambda implements Function2 {
    public final RedesignSkin skin;
    public final int intA;
    public final int intB;
    public final int intC;
    /**
     * Takes one argument, unlike the three Function0 callbacks next to it.
     */
    public final Function1 onSelect;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean enabled;
    public final Modifier modifier;
    /**
     * Captured once, so repeated invokes pass the same mask: for example, 2 becomes 2 | 1 = 3 each
     * time.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public NoticeRedesignOptionsLambda(RedesignSkin skin, int intA, int intB, int intC, Function1 onSelect, Function0 onFirst, Function0 onSecond, Function0 onThird, boolean enabled, Modifier modifier, int changedFlags, int defaultFlags) {
        this.skin = skin; this.intA = intA; this.intB = intB; this.intC = intC; this.onSelect = onSelect; this.onFirst = onFirst; this.onSecond = onSecond; this.onThird = onThird; this.enabled = enabled; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        RedesignSkin skin = this.skin;
        int intA = this.intA;
        int intB = this.intB;
        int intC = this.intC;
        Function1 onSelect = this.onSelect;
        Function0 onFirst = this.onFirst;
        Function0 onSecond = this.onSecond;
        Function0 onThird = this.onThird;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // Arguments keep the constructor's order, with the composer, the marked mask and
        // defaultFlags appended after the modifier.
        NoticeRedesignCommonKt.NoticeRedesignOptions(
            skin,
            intA,
            intB,
            intC,
            onSelect,
            onFirst,
            onSecond,
            onThird,
            enabled, modifier,
            composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return Unit.INSTANCE;
    }
}
