/*
 * Zero-argument callback bound to a NoticeViewModel. $kind picks one of three actions: give a
 * haptic tap and schedule notice indexing with the view model's context, reload through
 * fetchCurrent, or run search with an empty query. Many kinds lead to the same action, so distinct
 * instances may behave identically.
 */
package com.example.schedule.ui.notice;

import com.example.schedule.util.Haptics;
import com.example.schedule.work.NoticeIndexScheduler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoticeActionHandler3 implements Function0 {
    public final int $kind;
    public final NoticeViewModel $viewModel;

    public NoticeActionHandler3(NoticeViewModel noticeViewModel, int i) {
        this.$kind = i;
        this.$viewModel = noticeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0 and any value above 13 share the haptic-and-schedule path; kinds 1 to 3 and 5 to
        // 13 all call fetchCurrent; only kind 4 searches.
        switch (this.$kind) {
            case 0:
                // The haptic feedback runs first, before the scheduling call.
                Haptics.tapLight();
                // The context is read from the view model at invocation time, so the scheduler
                // gets whatever context the view model holds at that moment.
                NoticeIndexScheduler.scheduleNoticeIndex(this.$viewModel.getContext(), true);
                return Unit.INSTANCE;
            case 1:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 4:
                // The query is an empty string; the result of that is decided inside
                // NoticeViewModel.search.
                this.$viewModel.search("");
                return Unit.INSTANCE;
            case 5:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 6:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 7:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 8:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 9:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 10:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 11:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 12:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            case 13:
                this.$viewModel.fetchCurrent();
                return Unit.INSTANCE;
            default:
                Haptics.tapLight();
                // Same two steps as kind 0, in the same order.
                NoticeIndexScheduler.scheduleNoticeIndex(this.$viewModel.getContext(), true);
                return Unit.INSTANCE;
        }
    }
}
