/*
 * Action that starts ink generation from the prompt held in shared Compose state. It checks the
 * running flag and the prompt. When both allow it, it marks generation as running and shows a
 * progress message. It then hands the scope and a new InkScreenKt$InkScreen$1$1$6$1$1 block,
 * carrying every page, index, bitmap and mode state, to BuildersKt.c. Calls made while running is
 * true change nothing.
 */
package com.example.schedule.ui.ink;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class GenerateInkAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState running;
    public final MutableState prompt;
    public final MutableState status;
    public final Context context;
    public final List entries;
    public final MutableIntState pageIndex;
    public final MutableIntState pageCount;
    public final MutableIntState columnIndex;
    public final MutableIntState rowIndex;
    public final MutableIntState weekIndex;
    public final MutableIntState dayIndex;
    public final MutableState bitmapHolder;
    public final MutableIntState variantSeed;
    public final MutableIntState modeState;

    /**
     * Arguments are stored in the order given. Entries and the int states are only forwarded to
     * the block and are never read here.
     */
    public GenerateInkAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, List list, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableIntState mutableIntState6, MutableState mutableState4, MutableIntState mutableIntState7, MutableIntState mutableIntState8) {
        this.scope = coroutineScope;
        this.running = mutableState;
        this.prompt = mutableState2;
        this.status = mutableState3;
        this.context = context;
        this.entries = list;
        this.pageIndex = mutableIntState;
        this.pageCount = mutableIntState2;
        this.columnIndex = mutableIntState3;
        this.rowIndex = mutableIntState4;
        this.weekIndex = mutableIntState5;
        this.dayIndex = mutableIntState6;
        this.bitmapHolder = mutableState4;
        this.variantSeed = mutableIntState7;
        this.modeState = mutableIntState8;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        List list = this.entries;
        MutableIntState mutableIntState = this.pageIndex;
        MutableIntState mutableIntState2 = this.pageCount;
        MutableIntState mutableIntState3 = this.columnIndex;
        MutableIntState mutableIntState4 = this.rowIndex;
        MutableIntState mutableIntState5 = this.weekIndex;
        MutableIntState mutableIntState6 = this.dayIndex;
        MutableState mutableState = this.bitmapHolder;
        MutableIntState mutableIntState7 = this.variantSeed;
        MutableIntState mutableIntState8 = this.modeState;
        MutableState mutableState2 = this.running;
        // Re-entry guard: while running is true the call returns without effect. This class never
        // sets running back to false; the flag itself is passed into the block.
        if (!((Boolean) mutableState2.getValue()).booleanValue()) {
            MutableState mutableState3 = this.prompt;
            // The prompt goes through StringsKt.c0 and back to a String. If the result has length
            // 0, only a status message asking for text is set, and running stays false.
            if (StringsKt.c0((String) mutableState3.getValue()).toString().length() == 0) {
                this.status.setValue("先写点内容");
            } else {
                // Running is set before the block is handed over, so any call arriving afterwards
                // already sees true and is ignored.
                mutableState2.setValue(Boolean.TRUE);
                this.status.setValue("正在生成…");
                BuildersKt.c(this.scope, null, null, new InkScreenKt$InkScreen$1$1$6$1$1(context, list, mutableState3, mutableIntState, mutableIntState2, mutableIntState3, mutableIntState4, mutableIntState5, mutableIntState6, mutableState, mutableIntState7, mutableIntState8, mutableState2, this.status, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
