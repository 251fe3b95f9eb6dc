/*
 * Binds one NoticeSource to a one-argument callback so a UI element can hold a zero-argument
 * action. Every $kind passes the stored item to $action the same way, and $action's return value
 * is dropped in favour of Unit.
 */
package com.example.schedule.ui.notice;

import com.example.schedule.data.notice.NoticeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NoticeSourceAction implements Function0 {
    public final int $kind;
    public final Function1 $action;
    public final NoticeSource $item;

    /**
     * Arguments arrive as callback, item, kind. The item is final and captured here, so acting on
     * a different source needs a new instance.
     */
    public NoticeSourceAction(Function1 function1, NoticeSource noticeSource, int i) {
        this.$kind = i;
        this.$action = function1;
        this.$item = noticeSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.$action.invoke(this.$item);
                return Unit.INSTANCE;
            case 1:
                String[] strArr = NoticeRedesignCommonKt.getMonthAbbreviations();
                this.$action.invoke(this.$item);
                return Unit.INSTANCE;
            default:
                this.$action.invoke(this.$item);
                return Unit.INSTANCE;
        }
    }
}
