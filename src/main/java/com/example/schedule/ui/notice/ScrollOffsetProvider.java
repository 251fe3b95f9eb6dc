/*
 * Reads an integer from a ScrollState on each call and returns it as a boxed Float, so the value
 * is current at call time rather than fixed when the provider was made.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.ScrollState;

import kotlin.jvm.functions.Function0;

// kind 0 reads the scroll state's field a, otherwise its field d.
public final class ScrollOffsetProvider implements Function0 {
    public final int kind;

    public final ScrollState scrollState;

    public ScrollOffsetProvider(ScrollState scrollState, int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }

    @Override
    public Object invoke() {
        Float f;
        int kind = this.kind;
        ScrollState scrollState = this.scrollState;
        switch (kind) {
            case 0: {
                NoticeStyle noticeStyle = NoticeDetailScreenKt.defaultStyle;
                // The int is widened to float, so 240 becomes 240.0f; values above 2^24 may lose
                // precision in the conversion.
                f = Float.valueOf((float) scrollState.getValue());
                break;
            }
            default: {
                NoticeStyle noticeStyle2 = NoticeDetailScreenKt.defaultStyle;
                f = Float.valueOf((float) scrollState.getMaxValue());
                break;
            }
        }
        return f;
    }
}
