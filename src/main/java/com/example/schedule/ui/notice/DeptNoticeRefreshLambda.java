/*
 * Wraps a DeptNoticeViewModel as a no-argument callback so a UI action can trigger a refresh and
 * get Unit back.
 */
package com.example.schedule.ui.notice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Both kinds refresh the department notices.
public final class DeptNoticeRefreshLambda implements Function0 {
    public final int kind;

    public final DeptNoticeViewModel viewModel;

    /**
     * Arguments arrive as view model then kind, the reverse of the field order; each invoke makes
     * exactly one refresh call.
     */
    public DeptNoticeRefreshLambda(DeptNoticeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        Unit ret = Unit.INSTANCE;
        int kind = this.kind;
        DeptNoticeViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                viewModel.refresh();
                break;
            }
            default: {
                viewModel.refresh();
                break;
            }
        }
        return ret;
    }
}
