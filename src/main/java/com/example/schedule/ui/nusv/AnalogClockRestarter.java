/*
 * Wraps a GomoViewModel in a no-argument callback whose action is fixed at construction; each
 * invoke reads the stored kind to pick undo or restart and returns Unit.
 */
package com.example.schedule.ui.nusv;

import com.example.schedule.ui.game.GomoViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Calls restart or undo on a {@link GomoViewModel}: kind 1 undoes, any other kind restarts.
 */
public final class AnalogClockRestarter implements Function0<Unit> {
    public final int kind;
    public final GomoViewModel viewModel;

    public AnalogClockRestarter(GomoViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Only the exact value 1 undoes; 0, 2 and negative kinds all restart.
        if (kind == 1) {
            viewModel.undo();
        } else {
            viewModel.restart();
        }
        return Unit.INSTANCE;
    }
}
