/*
 * Wraps a no-argument action so that it runs with or without a light haptic tap first, as chosen
 * by kind. Every kind runs the action exactly once and returns Unit. Kinds 0, 1, 6, 9, 10, 12, 13
 * and 15 tap first, while 2 to 5, 7, 8, 11, 14, 16 and any other value only run the action. A kind
 * value outside 0 to 16 falls to the default and gets no tap.
 */
package com.example.schedule.ui.campus;

import com.example.schedule.util.Haptics;

import kotlin.jvm.functions.Function0;

public final class HapticCallback implements Function0 {

    // Some variants give haptic feedback before running the action.
    public final int kind;

    public final Function0 onAction;

    /**
     * The parameter order is the action first, then kind.
     */
    public HapticCallback(Function0 function0, int i) {
        this.kind = i;
        this.onAction = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The haptic tap is triggered before the action, so it happens even if the action
                // then throws.
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                java.util.List<java.lang.String> list = CampusAuditScreenKt.tabTitles;
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                java.util.List<java.lang.String> list2 = CampusAuditScreenKt.tabTitles;
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                java.util.List<java.lang.String> list3 = CampusAuditScreenKt.tabTitles;
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                java.util.List<java.lang.String> list4 = CampusAuditScreenKt.tabTitles;
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                Haptics.tapLight();
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
            // Covers every kind above 16 and every negative kind: no haptic tap, only the action.
            default:
                this.onAction.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
