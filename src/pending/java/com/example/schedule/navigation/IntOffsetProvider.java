/*
 * Returns the same IntOffset of (x, y) whatever argument it gets. The incoming size is ignored, so
 * x 0 and y 40 always give the offset (0, 40).
 */
package com.example.schedule.navigation;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntOffsetKt;

import kotlin.jvm.functions.Function1;

public final class IntOffsetProvider implements Function1 {

    public final int x;

    public final int y;

    public IntOffsetProvider(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object size) {
        return new IntOffset(IntOffsetKt.IntOffset(this.x, this.y));
    }
}
