/*
 * Click action that refreshes notice data for the tab whose index is held in a shared
 * MutableIntState. Each invoke reads the index at that moment, not at construction, so the same
 * action follows tab changes made after it was built. Index 0 always goes to the notice view
 * model's primary refresh, while other indexes go to the department model's refresh or the
 * secondary refresh, depending on the stored kind. Only Unit is returned, and no refresh is
 * awaited.
 */
package com.example.schedule.ui.notice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleRefreshAction implements Function0 {
    /**
     * Kinds 0, 1, 3, 4 and every value above 4 or below 0 share one three-way mapping; only kind 2
     * uses a two-way one.
     */
    public final int kind;
    public final NoticeViewModel viewModel;
    public final DeptNoticeViewModel model;
    /**
     * Shared with the code that built this action; it is only read here, never written.
     */
    public final androidx.compose.runtime.MutableIntState state;

    public ToggleRefreshAction(NoticeViewModel viewModel, DeptNoticeViewModel model, androidx.compose.runtime.MutableIntState state, int kind) {
        this.kind = kind; this.viewModel = viewModel; this.model = model; this.state = state;
    }

    // The selected tab index decides which view model refreshes.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        DeptNoticeViewModel model = this.model;
        NoticeViewModel viewModel = this.viewModel;
        androidx.compose.runtime.IntState state = this.state;
        switch (kind) {
            case 0: {
                // Index 1 calls model.refresh(); any other non-zero index, such as 2 or -1, falls
                // through to viewModel.refreshSecondary().
                int intValue = state.getIntValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        viewModel.refreshSecondary();
                    } else {
                        model.refresh();
                    }
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
            case 1: {
                int intValue = state.getIntValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        viewModel.refreshSecondary();
                    } else {
                        model.refresh();
                    }
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
            case 2: {
                int intValue = state.getIntValue();
                // Under kind 2 there is no secondary refresh: index 2 reaches model.refresh()
                // here, where kind 0 would call refreshSecondary().
                if (intValue != 0) {
                    model.refresh();
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
            case 3: {
                int intValue = state.getIntValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        viewModel.refreshSecondary();
                    } else {
                        model.refresh();
                    }
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
            case 4: {
                int intValue = state.getIntValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        viewModel.refreshSecondary();
                    } else {
                        model.refresh();
                    }
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
            default: {
                int intValue = state.getIntValue();
                if (intValue != 0) {
                    if (intValue != 1) {
                        viewModel.refreshSecondary();
                    } else {
                        model.refresh();
                    }
                } else {
                    viewModel.refreshPrimary();
                }
                return unit;
            }
        }
    }
}
