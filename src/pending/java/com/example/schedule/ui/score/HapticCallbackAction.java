/*
 * Wraps a callback so each invoke plays a light haptic tap and then runs it, always tap first. The
 * three branches make the same two calls. Variants other than 0 also read
 * ScoreScreenKt.headerHeight before the tap, so every variant has the same visible effect.
 */
package com.example.schedule.ui.score;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays a light haptic tap, then runs the callback.
 */
public final class HapticCallbackAction implements Function0<Unit> {
    public final int variant;
    /**
     * Raw Function0; its return value is ignored.
     */
    public final Function0 callback;

    public HapticCallbackAction(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        switch (variant) {
            case 0:
                Haptics.tapLight();
                callback.invoke();
                break;
            case 1: {
                // Read for its class-initialisation side effect.
                float headerHeight = ScoreScreenKt.headerHeight;
                Haptics.tapLight();
                callback.invoke();
                break;
            }
            default: {
                float headerHeight = ScoreScreenKt.headerHeight;
                Haptics.tapLight();
                callback.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
