/*
 * Clicks haptics, asks the view model to delete friendId (it launches in its own scope), and then
 * sets the given state to null.
 */
package com.example.schedule.ui.share;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeleteFriendAction implements Function0 {
    public final ShareViewModel viewModel;
    public final long friendId;
    public final MutableState state;

    public DeleteFriendAction(ShareViewModel viewModel, long friendId, MutableState state) {
        this.viewModel = viewModel;
        this.friendId = friendId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Haptics.click();
        viewModel.deleteFriend(friendId);
        // launch returns without waiting, so the state is cleared before the deletion has
        // necessarily run, whatever its outcome.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
