/*
 * Replays a DetailHeader call with its captured color so the Compose runtime can restart that call
 * alone.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoticeHeaderLambda implements Function2 {
    public final long color;

    public final int changedFlags;

    public NoticeHeaderLambda(long color, int changedFlags) {
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // The force bit 1 is added to the captured mask; the runtime's changed argument is only
        // unboxed and its value dropped.
        int i = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        NoticeDetailScreenKt.DetailHeader(color, composer2, i);
        return Unit.INSTANCE;
    }
}
