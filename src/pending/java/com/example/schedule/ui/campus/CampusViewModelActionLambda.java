/*
 * Runs one of several click actions on a single CampusViewModel, picked by an integer fixed at
 * construction. Every branch first plays a light haptic tap. It then either changes view-model
 * state directly or hands a task object built on the view model, together with the view model's
 * viewModelScope, to BuildersKt.c. Ids 0 to 4 cover alias regeneration, clearing replies, refresh,
 * clearing the selection with a topic reset, and marking all read. Any other id refreshes, exactly
 * like id 2.
 */
package com.example.schedule.ui.campus;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

/**
 * Click handlers that act on a {@link CampusViewModel}; the action is chosen by {@code actionId}.
 */
public final class CampusViewModelActionLambda implements Function0 {

    /**
     * An id outside 0 to 4 is not rejected; for example, 7 behaves the same as 2.
     */
    public final int actionId;
    public final CampusViewModel viewModel;

    public CampusViewModelActionLambda(CampusViewModel campusViewModel, int actionId) {
        this.actionId = actionId;
        this.viewModel = campusViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int actionId = this.actionId;
        CampusViewModel campusViewModel = viewModel;
        switch (actionId) {
            case 0:
                Haptics.tapLight();
                campusViewModel.getClass();
                BuildersKt.c(ViewModelKt.getViewModelScope(campusViewModel), null, null, new CampusViewModel$regenerateAlias$1(campusViewModel, null), 3);
                return unit;
            case 1:
                Haptics.tapLight();
                // Replies become an empty list rather than null, so readers of the state still get
                // a list.
                campusViewModel.replies.setValue(EmptyList.INSTANCE);
                return unit;
            case 2:
                Haptics.tapLight();
                campusViewModel.refresh();
                return unit;
            case 3:
                Haptics.tapLight();
                // The selection is cleared before the setTopic task is built, and that task is
                // given a null topic.
                campusViewModel.selectedPostId.setValue(null);
                BuildersKt.c(ViewModelKt.getViewModelScope(campusViewModel), null, null, new CampusViewModel$setTopic$1(campusViewModel, null, null), 3);
                return unit;
            case 4:
                Haptics.tapLight();
                campusViewModel.getClass();
                // Uses the same scope and argument pattern as case 0; only the task differs.
                BuildersKt.c(ViewModelKt.getViewModelScope(campusViewModel), null, null, new CampusViewModel$markAllRead$1(campusViewModel, null), 3);
                return unit;
            default:
                Haptics.tapLight();
                campusViewModel.refresh();
                return unit;
        }
    }
}
