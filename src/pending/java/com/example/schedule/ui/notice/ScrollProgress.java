/*
 * Computes a scroll progress fraction between 0 and 1 for a LazyListState, reading the first
 * visible item's offset against $maxOffset each time it is invoked. Once any item after the first
 * is at the top, the result is 1.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.lazy.LazyListState;

import com.example.schedule.ui.score.ScoreScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ScrollProgress implements Function0 {
    public final int $kind;
    public final LazyListState $listState;
    public final float $maxOffset;

    public ScrollProgress(LazyListState lazyListState, float f, int i) {
        this.$kind = i;
        this.$listState = lazyListState;
        this.$maxOffset = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$kind;
        float maxOffset = this.$maxOffset;
        LazyListState lazyListState = this.$listState;
        float f = 0.0f;
        float f2 = 1.0f;
        float f3 = 0.0f;
        switch (i) {
            case 0:
                // Kind 0: being past the first item always gives 1. On item 0 the offset is
                // divided by maxOffset and clamped; for example, offset 50 with maxOffset 200
                // gives 0.25, and offset 300 gives 1.
                if (lazyListState.getFirstVisibleItemIndex() <= 0) {
                    // A non-positive maxOffset skips the division and turns the result into a
                    // switch: 1 if the list is scrolled at all, else 0.
                    if (maxOffset <= 0.0f) {
                        if (lazyListState.getFirstVisibleItemScrollOffset() > 0) {
                            f = 1.0f;
                        }
                    } else {
                        f = RangesKt.coerceIn(lazyListState.getFirstVisibleItemScrollOffset() / maxOffset, 0.0f, 1.0f);
                    }
                    f3 = f;
                } else {
                    f3 = f2;
                }
                break;
            default:
                float f5 = ScoreScreenKt.headerHeight;
                // Same clamped ratio as kind 0, but without the branch for a non-positive
                // maxOffset.
                float f4 = lazyListState.getFirstVisibleItemIndex() <= 0 ? RangesKt.coerceIn(lazyListState.getFirstVisibleItemScrollOffset() / maxOffset, 0.0f, 1.0f) : f2;
                f3 = f4;
                break;
        }
        return Float.valueOf(f3);
    }
}
