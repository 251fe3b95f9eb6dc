/*
 * Callback that marks expanded as true and then triggers a reload chosen by the current tab index:
 * tab 0 calls fetchCurrent, tab 1 refreshes the department view model, and any other value calls
 * fetchAll.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoticeNavigationLambda implements Function0 {
    public final NoticeViewModel noticeViewModel;

    public final DeptNoticeViewModel deptViewModel;

    public final MutableState expanded;

    public final MutableIntState tabIndex;

    public NoticeNavigationLambda(NoticeViewModel noticeViewModel, DeptNoticeViewModel deptViewModel, MutableState expanded, MutableIntState tabIndex) {
        this.noticeViewModel = noticeViewModel;
        this.deptViewModel = deptViewModel;
        this.expanded = expanded;
        this.tabIndex = tabIndex;
    }

    @Override
    public Object invoke() {
        Boolean ret = Boolean.TRUE;
        // expanded is set before any fetch, so it stays true even if the chosen call throws.
        this.expanded.setValue(ret);
        int tab = tabIndex.getIntValue();
        NoticeViewModel noticeViewModel = this.noticeViewModel;
        if (tab != 0) {
            // Any index other than 0 or 1, such as 2 or -1, falls through to fetchAll on
            // noticeViewModel.
            if (tab != 1) {
                noticeViewModel.fetchAll();
            } else {
                deptViewModel.refresh();
            }
        } else {
            noticeViewModel.fetchCurrent();
        }
        return Unit.INSTANCE;
    }
}
