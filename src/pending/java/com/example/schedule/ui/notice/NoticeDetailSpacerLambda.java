/*
 * Restart lambda that takes the composer from its first argument and re-runs NoticeDetailDivider
 * with three captured floats and a long colorValue. It uses the stored changedFlags with bit 0 set
 * through updateChangedFlags and ignores the Integer passed as the second argument.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoticeDetailSpacerLambda implements Function2 {
    public final float sizeA;
    public final long colorValue;
    public final float sizeB;
    public final float sizeC;
    public final int changedFlags;

    public NoticeDetailSpacerLambda(float sizeA, long colorValue, float sizeB, float sizeC, int changedFlags) {
        this.sizeA = sizeA; this.colorValue = colorValue; this.sizeB = sizeB; this.sizeC = sizeC; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        float sizeA = this.sizeA;
        long colorValue = this.colorValue;
        float sizeB = this.sizeB;
        float sizeC = this.sizeC;
        Composer composer = (Composer)second;
        ((Integer)third).intValue();
        // Arguments keep the constructor's order; with changedFlags 0 the mask is
        // updateChangedFlags(1).
        NoticeDetailScreenKt.NoticeDetailDivider(
            sizeA, colorValue, sizeB, sizeC,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
