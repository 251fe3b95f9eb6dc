/*
 * Action that starts a generation run without checking the prompt or posting a status message.
 * When the running flag is false, it sets the flag to true and hands the scope and a new
 * InkScreenKt$InkScreen$1$1$10$1$1$1 block to BuildersKt.c. That block receives the page index,
 * context, entries, bitmap holder, grid and page-count states, selectedState, the running flag and
 * the prompt state.
 */
package com.example.schedule.ui.ink;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class StartGenerationAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState running;
    public final MutableIntState pageIndex;
    public final Context context;
    public final List entries;
    public final MutableState bitmapHolder;
    public final MutableIntState columnIndex;
    public final MutableIntState rowIndex;
    public final MutableIntState weekIndex;
    public final MutableIntState dayIndex;
    public final MutableIntState pageCount;
    /**
     * Here selectedState is an int state, unlike the MutableState of the same name in
     * PageStepAction.
     */
    public final MutableIntState selectedState;
    public final MutableState promptState;

    public StartGenerationAction(CoroutineScope coroutineScope, MutableState mutableState, MutableIntState mutableIntState, Context context, List list, MutableState mutableState2, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableIntState mutableIntState6, MutableIntState mutableIntState7, MutableState mutableState3) {
        this.scope = coroutineScope;
        this.running = mutableState;
        this.pageIndex = mutableIntState;
        this.context = context;
        this.entries = list;
        this.bitmapHolder = mutableState2;
        this.columnIndex = mutableIntState2;
        this.rowIndex = mutableIntState3;
        this.weekIndex = mutableIntState4;
        this.dayIndex = mutableIntState5;
        this.pageCount = mutableIntState6;
        this.selectedState = mutableIntState7;
        this.promptState = mutableState3;
    }

    @Override
    public final Object invoke() {
        MutableIntState mutableIntState = this.pageIndex;
        Context context = this.context;
        List list = this.entries;
        MutableState mutableState = this.bitmapHolder;
        MutableIntState mutableIntState2 = this.columnIndex;
        MutableIntState mutableIntState3 = this.rowIndex;
        MutableIntState mutableIntState4 = this.weekIndex;
        MutableIntState mutableIntState5 = this.dayIndex;
        MutableIntState mutableIntState6 = this.pageCount;
        MutableIntState mutableIntState7 = this.selectedState;
        MutableState mutableState2 = this.promptState;
        MutableState mutableState3 = this.running;
        // Setting the flag before the hand-off makes every later call a no-op. This class never
        // clears the flag, so it stays true until code elsewhere resets it.
        if (!((Boolean) mutableState3.getValue()).booleanValue()) {
            mutableState3.setValue(Boolean.TRUE);
            // The argument order to the block differs from the fields: pageIndex comes first,
            // followed later by running and then promptState last.
            BuildersKt.c(this.scope, null, null, new InkScreenKt$InkScreen$1$1$10$1$1$1(mutableIntState, context, list, mutableState, mutableIntState2, mutableIntState3, mutableIntState4, mutableIntState5, mutableIntState6, mutableIntState7, mutableState3, mutableState2, null), 3);
        }
        return Unit.INSTANCE;
    }
}
