/*
 * Clicks haptics, launches ShareViewModel$deleteFriend$1 for friendId in the view model's
 * coroutine scope, and then sets the given state to null.
 */
package com.example.schedule.ui.share;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new ShareViewModel$deleteFriend$1(viewModel, friendId, null));
        // launch returns without waiting, so the state is cleared before the deletion has
        // necessarily run, whatever its outcome.
        state.setValue(null);
        return Unit.INSTANCE;
    }
}
