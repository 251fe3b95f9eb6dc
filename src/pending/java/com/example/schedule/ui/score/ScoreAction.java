/*
 * Click handler whose behaviour depends on kind. Kind 0 advances the ScoreViewModel's sortOrder
 * flow to the next order. Kind 1 launches the view model's refresh coroutine in viewModelScope.
 * Any other kind calls a Function1 with the empty string. The target is cast to ScoreViewModel or
 * Function1 according to kind, so a mismatched kind and target throw ClassCastException on click.
 */
package com.example.schedule.ui.score;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Score screen actions: kind 0 cycles the sort order, kind 1 reloads the scores,
 * any other kind passes an empty string to a callback.
 */
public final class ScoreAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ScoreAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                ScoreViewModel model = (ScoreViewModel) target;
                // Read for its class-initialisation side effect.
                float headerHeight = ScoreScreenKt.headerHeight;
                Haptics.tapLight();
                MutableStateFlow sortOrder = model.sortOrder;
                ScoreSort next;
                // Cycles by ordinal: 0 goes to DESC, 1 to DEFAULT and 2 to ASC, so three clicks
                // return to the start. Any added constant reaches the default branch and throws
                // NoWhenBranchMatchedException until it gets its own case.
                switch (((ScoreSort) sortOrder.getValue()).ordinal()) {
                    case 0:
                        next = ScoreSort.DESC;
                        break;
                    case 1:
                        next = ScoreSort.DEFAULT;
                        break;
                    case 2:
                        next = ScoreSort.ASC;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                // Writing to the MutableStateFlow is what notifies collectors of the sort order;
                // computing next alone changes nothing.
                sortOrder.setValue(next);
                break;
            }
            case 1: {
                ScoreViewModel model = (ScoreViewModel) target;
                float headerHeight = ScoreScreenKt.headerHeight;
                Haptics.tapLight();
                // Launches in viewModelScope, so the refresh is tied to the view model rather than
                // to the composition that handled the click; the click returns before the refresh
                // finishes.
                BuildersKt.c(ViewModelKt.getViewModelScope(model), null, null,
                        new ScoreViewModel$refresh$1(model, null), 3);
                break;
            }
            default:
                ((Function1) target).invoke("");
                break;
        }
        return Unit.INSTANCE;
    }
}
