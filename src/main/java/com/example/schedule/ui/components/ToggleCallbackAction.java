/*
 * Click handler that reports the negation of a stored boolean to a callback. Kind 2 and every kind
 * outside 0 to 11 play a light haptic tap first. The boolean is fixed at construction, so each
 * instance always sends the same value, and a new instance is needed once the toggled state
 * changes.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.ProvidableCompositionLocal;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** 点击回调：以取反后的当前值调用 callback，kind=2 与其余 kind 先触发轻触反馈。 */
public final class ToggleCallbackAction implements Function0 {

    public final int kind;
    /**
     * Must not be null, because every branch calls it unconditionally.
     */
    public final Function1 callback;
    /**
     * The value as of construction; the callback receives its negation, boxed to Boolean.
     */
    public final boolean flag;

    public ToggleCallbackAction(int kind, Function1 callback, boolean flag) {
        this.kind = kind; this.callback = callback; this.flag = flag;
    }


    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 callback = this.callback;
        boolean flag = this.flag;
        // For example, flag true sends false. Kind 2 and the default branch tap first, and the
        // other kinds send the value silently.
        switch (kind) {
            case 0: { List spaceColors = SpaceUIKt.getSpaceColors(); callback.invoke(!flag); return unit; }
            case 1: { List spaceColors = SpaceUIKt.getSpaceColors(); callback.invoke(!flag); return unit; }
            case 2: { List spaceColors = SpaceUIKt.getSpaceColors(); Haptics.tapLight(); callback.invoke(!flag); return unit; }
            case 3: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 4: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 5: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 6: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 7: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 8: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 9: { ProvidableCompositionLocal local = SwitchSkinsKt.dynamicSwitchLocal; callback.invoke(!flag); return unit; }
            case 10: { callback.invoke(!flag); return unit; }
            case 11: { callback.invoke(!flag); return unit; }
            default: {
                // The feedback comes before the callback, so the tap has already played even if
                // the callback throws.
                Haptics.tapLight();
                callback.invoke(!flag);
                return unit;
            }
        }
    }
}
