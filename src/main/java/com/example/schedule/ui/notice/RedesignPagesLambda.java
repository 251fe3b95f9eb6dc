/*
 * Holds the arguments of one drawNoticeList call so that Compose can re-run it: a style, a skin,
 * the item list, four ints and a selection callback. invoke hands them back in constructor order,
 * followed by the Composer and the captured flags with bit 0 set.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RedesignPagesLambda implements Function2 {
    public final NoticeStyle style;
    public final RedesignSkin skin;
    public final List items;
    public final int firstValue;
    public final int secondValue;
    public final int thirdValue;
    public final int fourthValue;
    public final Function1 onSelect;
    public final int changed;

    /**
     * The four ints are stored in parameter order and passed back in the same order. They share
     * one type, so their positions alone decide what each means to drawNoticeList.
     */
    public RedesignPagesLambda(NoticeStyle style, RedesignSkin skin, List list, int i, int i2, int i3, int i4, Function1 function1, int i5) {
        this.style = style;
        this.skin = skin;
        this.items = list;
        this.firstValue = i;
        this.secondValue = i2;
        this.thirdValue = i3;
        this.fourthValue = i4;
        this.onSelect = function1;
        this.changed = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and its value is unused; only the captured changed feeds
        // the flags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        NoticeRedesignPagesKt.drawNoticeList(this.style, this.skin, this.items, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
