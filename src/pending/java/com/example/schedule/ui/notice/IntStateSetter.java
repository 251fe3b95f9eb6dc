/*
 * Callback that takes an Integer and writes it into a MutableIntState, so a selection made in the
 * UI updates the state read by whatever holds it. Both $kind values behave the same.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.MutableIntState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int $kind;
    public final MutableIntState $selectedCategory$delegate;

    public IntStateSetter(int i, MutableIntState mutableIntState) {
        this.$kind = i;
        this.$selectedCategory$delegate = mutableIntState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        // Kind 0 and every other kind run identical steps: cast p0 to Integer, unbox it, and store
        // it with setIntValue. A non-Integer or null argument fails at the cast or the unboxing,
        // before the state changes.
        switch (this.$kind) {
            case 0:
                int iIntValue = ((Integer) p0).intValue();
                List list = NoticeRedesignPagesKt.noticeCategories;
                this.$selectedCategory$delegate.setIntValue(iIntValue);
                return Unit.INSTANCE;
            default:
                int iIntValue2 = ((Integer) p0).intValue();
                List list2 = NoticeRedesignPagesKt.noticeCategories;
                this.$selectedCategory$delegate.setIntValue(iIntValue2);
                return Unit.INSTANCE;
        }
    }
}
