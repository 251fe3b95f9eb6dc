/*
 * Click handler for a download row that runs one of two captured callbacks. The choice depends on
 * the row's status when the click happens, not when the object is built. The row, both callbacks
 * and the variant are fixed at construction.
 */
package com.example.schedule.ui.notice;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RowStatusAction implements Function0 {
    public final int variant;
    public final NoticeDownloadsViewModel.Row row;
    public final Function0 onDone;
    public final Function0 onOther;

    /**
     * The parameter names begin at function02, but the first Function0 becomes onDone and the
     * second becomes onOther.
     */
    public RowStatusAction(NoticeDownloadsViewModel.Row row, Function0 function02, Function0 function03, int variant) {
        this.variant = variant;
        this.row = row;
        this.onDone = function02;
        this.onOther = function03;
    }

    @Override
    public final Object invoke() {
        NoticeDownloadsViewModel.Row it = this.row;
        Function0 onDone = this.onDone;
        Function0 onOther = this.onOther;
        // All three branches run the same check, so the variant has no effect on the outcome.
        switch (this.variant) {
            case 0: {
                List list = NoticeRedesignPagesKt.noticeCategories;
                // Only Status.DONE selects onDone; every other status runs onOther, and exactly
                // one callback runs per click. The status is read afresh on every invoke.
                if (it.status == NoticeDownloadsViewModel.Status.DONE) {
                    onDone.invoke();
                } else {
                    onOther.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List list = NoticeRedesignPagesKt.noticeCategories;
                if (it.status == NoticeDownloadsViewModel.Status.DONE) {
                    onDone.invoke();
                } else {
                    onOther.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                List list = NoticeRedesignPagesKt.noticeCategories;
                if (it.status == NoticeDownloadsViewModel.Status.DONE) {
                    onDone.invoke();
                } else {
                    onOther.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
