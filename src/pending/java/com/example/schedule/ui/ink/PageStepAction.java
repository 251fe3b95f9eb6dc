/*
 * Action that moves the ink preview one page back or forward. It reads pageState, subtracts or
 * adds one according to direction, and passes the result to InkScreenKt$InkScreen$1.goToPage. The
 * call also receives every shared screen state, the entries and the scope. Both branches forward
 * identical arguments and differ only in the sign of the step.
 */
package com.example.schedule.ui.ink;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class PageStepAction implements Function0 {
    /**
     * A value of 0 steps back; any other value, not only 1, steps forward.
     */
    public final int direction;
    public final MutableIntState pageState;
    public final CoroutineScope scope;
    public final MutableState bitmapHolder;
    public final MutableIntState pageIndex;
    public final Context context;
    public final List entries;
    public final MutableState selectedState;
    public final MutableIntState pageCount;
    public final MutableIntState columnIndex;
    public final MutableIntState rowIndex;
    public final MutableIntState weekIndex;
    public final MutableIntState dayIndex;
    public final MutableIntState variantSeed;
    public final MutableState modeState;

    /**
     * Parameter order differs from field order: pageState comes third, and entries and scope come
     * last. Swapping two MutableIntState arguments still compiles but hands the wrong state to
     * goToPage.
     */
    public PageStepAction(int i, Context context, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableIntState mutableIntState6, MutableIntState mutableIntState7, MutableIntState mutableIntState8, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, List list, CoroutineScope coroutineScope) {
        this.direction = i;
        this.pageState = mutableIntState;
        this.scope = coroutineScope;
        this.bitmapHolder = mutableState;
        this.pageIndex = mutableIntState2;
        this.context = context;
        this.entries = list;
        this.selectedState = mutableState2;
        this.pageCount = mutableIntState3;
        this.columnIndex = mutableIntState4;
        this.rowIndex = mutableIntState5;
        this.weekIndex = mutableIntState6;
        this.dayIndex = mutableIntState7;
        this.variantSeed = mutableIntState8;
        this.modeState = mutableState3;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.direction;
        MutableIntState mutableIntState = this.pageState;
        // There is no bounds check here. With pageState at 0, direction 0 requests page -1; with
        // pageState at 3, any nonzero direction requests page 4.
        switch (i) {
            case 0: {
                CoroutineScope coroutineScope = this.scope;
                MutableState mutableState = this.bitmapHolder;
                MutableIntState mutableIntState2 = this.pageIndex;
                Context context = this.context;
                List list = this.entries;
                MutableState mutableState2 = this.selectedState;
                MutableIntState mutableIntState3 = this.pageCount;
                MutableIntState mutableIntState4 = this.columnIndex;
                MutableIntState mutableIntState5 = this.rowIndex;
                MutableIntState mutableIntState6 = this.weekIndex;
                MutableIntState mutableIntState7 = this.dayIndex;
                MutableIntState mutableIntState8 = this.variantSeed;
                MutableState mutableState3 = this.modeState;
                // pageState supplies the current page and is also passed to goToPage as its tenth
                // argument, right after variantSeed.
                InkScreenKt$InkScreen$1.goToPage(mutableIntState.getIntValue() - 1, context, mutableIntState2, mutableIntState3, mutableIntState4, mutableIntState5, mutableIntState6, mutableIntState7, mutableIntState8, mutableIntState, mutableState, mutableState2, mutableState3, list, coroutineScope);
                return unit;
            }
            default: {
                CoroutineScope coroutineScope2 = this.scope;
                MutableState mutableState4 = this.bitmapHolder;
                MutableIntState mutableIntState9 = this.pageIndex;
                Context context2 = this.context;
                List list2 = this.entries;
                MutableState mutableState5 = this.selectedState;
                MutableIntState mutableIntState10 = this.pageCount;
                MutableIntState mutableIntState11 = this.columnIndex;
                MutableIntState mutableIntState12 = this.rowIndex;
                MutableIntState mutableIntState13 = this.weekIndex;
                MutableIntState mutableIntState14 = this.dayIndex;
                MutableIntState mutableIntState15 = this.variantSeed;
                MutableState mutableState6 = this.modeState;
                // The argument list matches the back branch exactly, apart from the +1. A change
                // to either call must be mirrored in the other.
                InkScreenKt$InkScreen$1.goToPage(mutableIntState.getIntValue() + 1, context2, mutableIntState9, mutableIntState10, mutableIntState11, mutableIntState12, mutableIntState13, mutableIntState14, mutableIntState15, mutableIntState, mutableState4, mutableState5, mutableState6, list2, coroutineScope2);
                return unit;
            }
        }
    }
}
