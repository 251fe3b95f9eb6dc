/*
 * Forwards a click to the view model. Kind 0 calls undo and every other kind calls restart, always
 * returning Unit.
 */
package com.example.schedule.ui.game;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameViewModelAction implements Function0<Object> {
    public final GomoViewModel viewModel;
    public final int kind;

    @Override
    public final Object invoke() {
        Unit u = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                viewModel.undo();
                return u;
            }
            default: {
                // Any kind other than 0, not only 1, calls restart.
                viewModel.restart();
                return u;
            }
        }
    }

    public GameViewModelAction(GomoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
