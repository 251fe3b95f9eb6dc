/*
 * Turns a wheel index change into a block handed to BuildersKt.c on the captured scope, built from
 * the controller, the item list and the new index. $kind 0 builds the ahead-time wheel block, and
 * any other value builds the sync interval wheel block.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.ui.components.WheelController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class WheelChangeHandler implements Function1 {
    public final int $kind;
    public final CoroutineScope scope;
    public final WheelController controller;
    public final List items;

    public WheelChangeHandler(CoroutineScope scope, WheelController controller, List items, int kind) {
        this.$kind = kind;
        this.scope = scope;
        this.controller = controller;
        this.items = items;
    }

    /**
     * indexArg must be an Integer; anything else throws ClassCastException before any block is
     * built.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object indexArg) {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0:
                BuildersKt.c(this.scope, null, null, new SettingsDialogsKt$AheadTimeWheelPicker$5$2$1$1(this.controller, this.items, ((Integer) indexArg).intValue(), null), 3);
                return unit;
            default:
                BuildersKt.c(this.scope, null, null, new SettingsSyncAndRowsKt$SyncIntervalWheelPicker$4$2$1$1(this.controller, this.items, ((Integer) indexArg).intValue(), null), 3);
                return unit;
        }
    }
}
