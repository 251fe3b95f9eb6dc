/*
 * Wraps a no-argument action so a light haptic tap plays before it runs. Every branch performs the
 * same two steps in the same order, so kind changes no behavior. The action's result is discarded
 * and Unit is returned.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 无参回调：先触发轻触反馈，再执行 action。 */
public final class HapticActionRunner implements Function0 {

    public final int kind;

    /**
     * Must not be null, since it is invoked on every call after the tap.
     */
    public final Function0 action;

    public HapticActionRunner(Function0 action, int kind) { this.action = action; this.kind = kind; }


    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            // The tap comes first, so the feedback is felt even if the action throws.
            case 0: { Haptics.tapLight(); action.invoke(); return unit; }
            case 1: { Haptics.tapLight(); action.invoke(); return unit; }
            case 2: { Haptics.tapLight(); action.invoke(); return unit; }
            case 3: { Haptics.tapLight(); action.invoke(); return unit; }
            case 4: { Haptics.tapLight(); action.invoke(); return unit; }
            case 5: { List spaceColors = SpaceUIKt.getSpaceColors(); Haptics.tapLight(); action.invoke(); return unit; }
            default: {
                ProvidableCompositionLocal dynamicSwitchLocal = SwitchSkinsKt.dynamicSwitchLocal;
                Haptics.tapLight();
                action.invoke();
                return unit;
            }
        }
    }
}
