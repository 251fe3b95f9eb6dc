/*
 * Runs one of three small actions picked by actionId, where the payload's type depends on that id.
 * Id 0 expects a CampusProfileViewModel: it taps, then passes a nickname-sync task and the view
 * model's scope to BuildersKt.c. Id 1 expects a List and returns its size. Any other id expects a
 * one-argument function and calls it with 0.
 */
package com.example.schedule.ui.campus;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

/**
 * Small actions whose payload type depends on {@code actionId}.
 */
public final class CampusProfileActionLambda implements Function0 {

    public final int actionId;
    /**
     * The payload is cast only inside invoke, so a payload that does not match actionId fails with
     * a ClassCastException when the action runs, not at construction.
     */
    public final Object payload;

    public CampusProfileActionLambda(int actionId, Object payload) {
        this.actionId = actionId;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int actionId = this.actionId;
        Object payload = this.payload;
        switch (actionId) {
            case 0:
                CampusProfileViewModel campusProfileViewModel = (CampusProfileViewModel) payload;
                Haptics.tapLight();
                campusProfileViewModel.getClass();
                BuildersKt.c(ViewModelKt.getViewModelScope(campusProfileViewModel), null, null, new CampusProfileViewModel$syncNicknameFromJw$1(campusProfileViewModel, null), 3);
                return unit;
            case 1:
                // Only this branch returns something other than Unit; for example, a three-item
                // list yields Integer 3.
                return Integer.valueOf(((List) payload).size());
            default:
                ((Function1) payload).invoke(0);
                return unit;
        }
    }
}
