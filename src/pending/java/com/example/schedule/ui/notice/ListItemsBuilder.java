/*
 * Restart lambda that re-runs NoticeLabel with a captured text and long value, using the stored
 * changedFlags with bit 0 set and ignoring the Integer passed as the second argument.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemsBuilder implements Function2 {
    public final String text;
    public final long value;
    public final int changedFlags;

    /**
     * The changed mask is the first parameter here, ahead of text and value.
     */
    public ListItemsBuilder(int changedFlags, String text, long value) {
        this.text = text; this.value = value; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        NoticeDetailScreenKt.NoticeLabel(
            text, value,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
