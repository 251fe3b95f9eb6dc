/*
 * Runs one click handler on a NoticeDownloadsViewModel, chosen by variant. Each call gives light
 * haptic feedback first, then either calls performAction or hands a clearCompleted block together
 * with the view model's coroutine scope to BuildersKt.c.
 */
package com.example.schedule.ui.notice;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class ClearCompletedAction implements Function0 {
    // 0-2: run the view model's action, otherwise clear completed downloads
    public final int variant;
    public final NoticeDownloadsViewModel viewModel;

    public ClearCompletedAction(NoticeDownloadsViewModel noticeDownloadsViewModel, int variant) {
        this.variant = variant;
        this.viewModel = noticeDownloadsViewModel;
    }

    @Override
    public final Object invoke() {
        NoticeDownloadsViewModel viewModel = this.viewModel;
        // Variants 0, 1 and 2 behave identically; any other value, including negatives, takes the
        // default branch.
        switch (this.variant) {
            case 0:
                Haptics.tapLight();
                viewModel.performAction();
                return Unit.INSTANCE;
            case 1:
                Haptics.tapLight();
                viewModel.performAction();
                return Unit.INSTANCE;
            case 2:
                Haptics.tapLight();
                viewModel.performAction();
                return Unit.INSTANCE;
            default: {
                List list = NoticeRedesignPagesKt.noticeCategories;
                Haptics.tapLight();
                // The block is built from this view model and passed along with that view model's
                // scope. The call's result is discarded, so invoke returns Unit without using
                // anything the clearing produces.
                BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null, new NoticeDownloadsViewModel$clearCompleted$1(viewModel, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
