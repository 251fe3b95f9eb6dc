/*
 * Wraps a Boolean callback so each new value triggers a light haptic tap before it is forwarded
 * unchanged. Both branches do the same thing, so kind affects no behavior.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 1 元回调：先触发轻触反馈，再把 Boolean 转交给 callback。 */
public final class HapticBooleanCallback implements Function1 {

    public final int kind;

    /**
     * Must not be null; after the tap it receives the same value, boxed again.
     */
    public final Function1 callback;

    public HapticBooleanCallback(int kind, Function1 callback) { this.kind = kind; this.callback = callback; }


    @Override
    public final Object invoke(Object o) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0: {
                // A null argument throws NullPointerException when unboxed, before any tap or
                // callback.
                boolean checked = ((Boolean) o).booleanValue();
                List spaceColors = SpaceUIKt.getSpaceColors();
                Haptics.tapLight();
                // For example, true in gives one tap and then callback(true); the callback's
                // result is dropped and Unit is returned.
                callback.invoke(checked);
                return unit;
            }
            default: {
                boolean newValue = ((Boolean) o).booleanValue();
                ProvidableCompositionLocal dynamicSwitchLocal = SwitchSkinsKt.dynamicSwitchLocal;
                Haptics.tapLight();
                callback.invoke(newValue);
                return unit;
            }
        }
    }
}
