/*
 * Wraps a callback so that invoking it first plays a light haptic tap and then runs the wrapped
 * action, returning Unit. The kind is stored and switched on, but every branch performs the same
 * two steps. Every kind, including unexpected ones, therefore behaves the same way.
 */
package com.example.schedule.ui.imports;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticActionInvoker implements Function0 {
    public final int kind;
    public final Function0 action;

    /**
     * The parameters come as action then kind, unlike SetFlagAction and ImportActionLambda, which
     * take kind first.
     */
    public HapticActionInvoker(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

        @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function0 action = this.action;
        switch (kind) {
            case 0:
                // The tap comes before the action, so it still plays when the action throws;
                // reversing the order would skip the tap in that case.
                Haptics.tapLight();
                action.invoke();
                break;
            case 1:
                Haptics.tapLight();
                action.invoke();
                break;
            case 2:
                Haptics.tapLight();
                action.invoke();
                break;
            case 3:
                Haptics.tapLight();
                action.invoke();
                break;
            case 4:
                Haptics.tapLight();
                action.invoke();
                break;
            case 5:
                Haptics.tapLight();
                action.invoke();
                break;
            case 6: {
                List items = ImportScreenKt.itemList;
                Haptics.tapLight();
                action.invoke();
                break;
            }
            case 7: {
                List items = ImportScreenKt.itemList;
                Haptics.tapLight();
                action.invoke();
                break;
            }
            default: {
                List items = ImportScreenKt.itemList;
                Haptics.tapLight();
                action.invoke();
                break;
            }
        }
        return unit;
    }
}
