/*
 * Function that renders a bitmap for the current page from one integer argument, which becomes the
 * last input to InkRenderer.render. Every other input is read from shared state at call time.
 * These include the prompt text, page count and column, row, week and day indices, plus a string
 * taken from the entry at the page index.
 */
package com.example.schedule.ui.ink;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class RenderInkBitmapFunction implements Function1 {
    public final Context context;
    public final List entries;
    public final MutableState promptState;
    public final MutableIntState pageIndex;
    public final MutableIntState pageCount;
    public final MutableIntState columnIndex;
    public final MutableIntState rowIndex;
    public final MutableIntState weekIndex;
    public final MutableIntState dayIndex;

    public RenderInkBitmapFunction(Context context, List list, MutableState mutableState, MutableIntState mutableIntState, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4, MutableIntState mutableIntState5, MutableIntState mutableIntState6) {
        this.context = context;
        this.entries = list;
        this.promptState = mutableState;
        this.pageIndex = mutableIntState;
        this.pageCount = mutableIntState2;
        this.columnIndex = mutableIntState3;
        this.rowIndex = mutableIntState4;
        this.weekIndex = mutableIntState5;
        this.dayIndex = mutableIntState6;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context = this.context;
        // A null or non-Integer argument fails here, before anything is rendered.
        int intValue = ((Integer) obj).intValue();
        String str = (String) this.promptState.getValue();
        int intValue2 = this.pageIndex.getIntValue();
        // entries.get throws IndexOutOfBoundsException unless 0 <= pageIndex < entries.size(); for
        // example, pageIndex 2 needs at least three entries and uses the third. That entry must be
        // a Pair whose second is a String. The first of the render result's bitmaps, or null, is
        // cast to Bitmap.
        return (Bitmap) CollectionsKt.firstOrNull(InkRenderer.render(context, str, (String) ((Pair) this.entries.get(intValue2)).getSecond(), this.pageCount.getIntValue(), this.columnIndex.getIntValue(), this.rowIndex.getIntValue(), this.weekIndex.getIntValue(), this.dayIndex.getIntValue(), intValue).getBitmaps());
    }
}
