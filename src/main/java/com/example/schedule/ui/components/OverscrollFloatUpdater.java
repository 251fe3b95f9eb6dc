/*
 * Feeds a new float into an OverscrollBounceState. The value becomes both the rubber band's
 * maxDistance and the state's offset, and a zero also resets the band's own offset.
 */
package com.example.schedule.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 把新的浮点值写入回弹状态；值为 0 时同时清零橡皮筋偏移。 */
public final class OverscrollFloatUpdater implements Function2 {

    public final OverscrollBounceState state;

    public OverscrollFloatUpdater(OverscrollBounceState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object floatVal, Object ignored) {
        float value = ((Float) floatVal).floatValue();
        ((Float) ignored).floatValue();
        OverscrollBounceState state = this.state;
        RubberBandCore core = state.rubberBand;
        core.maxDistance = value;
        // For example, 0.0f (or -0.0f, which compares equal) clears the band offset, while 12.5f
        // leaves it as it is.
        if (value == 0.0f) {
            core.offset = 0.0f;
        }
        state.offset.setFloatValue(value);
        return Unit.INSTANCE;
    }
}
