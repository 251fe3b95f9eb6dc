/*
 * Click action that moves the view model's selected notice source one step forward or back from
 * the value currently held in a Compose state.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.data.notice.NoticeSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoticeDateStepAction implements Function0 {
    /**
     * sourceState is read at click time, not at construction, so each press steps from the latest
     * selection. The constructor takes a MutableState but this class only reads it.
     */
    public final NoticeViewModel viewModel; public final State sourceState; public final int kind;
    public NoticeDateStepAction(NoticeViewModel vm, MutableState directRef, int fallbackInt) { this.viewModel = vm; this.sourceState = directRef; this.kind = fallbackInt; }
    /**
     * Kinds 0 and 2 step by +1. Kind 1 and every other kind step by -1.
     */
    @Override public Object invoke() { switch (kind) { case 0: {
        viewModel.selectSource(NoticeScreenKt.adjacentSource((NoticeSource) sourceState.getValue(), 1)); return Unit.INSTANCE;
    }
    case 1: {
        viewModel.selectSource(NoticeScreenKt.adjacentSource((NoticeSource) sourceState.getValue(), -1)); return Unit.INSTANCE;
    }
    case 2: {
        viewModel.selectSource(NoticeScreenKt.adjacentSource((NoticeSource) sourceState.getValue(), 1)); return Unit.INSTANCE;
    }
    default: {
        viewModel.selectSource(NoticeScreenKt.adjacentSource((NoticeSource) sourceState.getValue(), -1)); return Unit.INSTANCE; }
    }
}}
