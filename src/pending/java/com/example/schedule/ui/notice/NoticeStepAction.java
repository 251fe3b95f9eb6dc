/*
 * Steps the selected notice source forward or back. It reads the current NoticeSource from the
 * State, asks adjacentSource for its neighbour at offset +1 (variant 0) or -1 (any other variant),
 * and hands the result to onSourceChange. Because the State is read on every call rather than
 * captured once, repeated taps step from the latest value.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.data.notice.NoticeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeStepAction implements Function0 {
    public final int variant;
    public final Function1 onSourceChange;
    public final State source;

    public NoticeStepAction(Function1 onSourceChange, MutableState source, int variant) {
        this.variant = variant;
        this.onSourceChange = onSourceChange;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Function1 function1 = this.onSourceChange;
        State state = this.source;
        switch (i) {
            case 0:
                NoticeSource nextSource = NoticeScreenKt.adjacentSource((NoticeSource) state.getValue(), 1);
                function1.invoke(nextSource);
                return unit;
            default:
                NoticeSource previousSource = NoticeScreenKt.adjacentSource((NoticeSource) state.getValue(), -1);
                function1.invoke(previousSource);
                return unit;
        }
    }
}
