/*
 * Action that, when not already running, sets the running flag and hands the scope and a new block
 * to BuildersKt.c. Variant 0 builds InkScreenKt$InkScreen$1$1$11$1$1, and any other value builds
 * InkScreenKt$InkScreen$1$1$13$1$1. Both blocks receive the page index, context, callback, running
 * flag and status, in that order.
 */
package com.example.schedule.ui.ink;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchOnceAction implements Function0 {
    public final int variant;
    public final CoroutineScope scope;
    public final MutableState running;
    public final MutableIntState pageIndex;
    public final Context context;
    public final Function1 callback;
    public final MutableState status;

    /**
     * The variant is the last constructor argument, after status, unlike its position in the
     * fields.
     */
    public LaunchOnceAction(CoroutineScope coroutineScope, MutableState mutableState, MutableIntState mutableIntState, Context context, Function1 function1, MutableState mutableState2, int i) {
        this.variant = i;
        this.scope = coroutineScope;
        this.running = mutableState;
        this.pageIndex = mutableIntState;
        this.context = context;
        this.callback = function1;
        this.status = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        CoroutineScope coroutineScope = this.scope;
        int i = this.variant;
        MutableState mutableState = this.running;
        switch (i) {
            case 0:
                MutableIntState mutableIntState = this.pageIndex;
                Context context = this.context;
                Function1 function1 = this.callback;
                MutableState mutableState2 = this.status;
                // Setting running to true before the hand-off turns later calls into no-ops.
                // Nothing here resets it. If both variants are built over the same running state,
                // a started one also blocks the other.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    BuildersKt.c(coroutineScope, null, null, new InkScreenKt$InkScreen$1$1$11$1$1(mutableIntState, context, function1, mutableState, mutableState2, null), 3);
                }
                return unit;
            default:
                MutableIntState mutableIntState2 = this.pageIndex;
                Context context2 = this.context;
                Function1 function12 = this.callback;
                MutableState mutableState3 = this.status;
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    BuildersKt.c(coroutineScope, null, null, new InkScreenKt$InkScreen$1$1$13$1$1(mutableIntState2, context2, function12, mutableState, mutableState3, null), 3);
                }
                return unit;
        }
    }
}
