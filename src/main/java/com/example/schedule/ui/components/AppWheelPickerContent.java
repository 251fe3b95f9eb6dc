/*
 * Lets Compose re-invoke AppWheelPickerKt.wheelSheet with the eighteen values captured at
 * construction, taking the Composer and changed int as a Function2. Both mode branches make the
 * same call, so mode does not change the output. Unlike the other wrappers here, both masks pass
 * through updateChangedFlags: the first with its lowest bit set and the second as stored.
 * visibleCount is passed last.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AppWheelPickerContent implements Function2 {
    public final int mode;
    public final String title;
    public final List options;
    public final Function0 onCancel;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final String label;
    /**
     * A kotlin Pair forwarded whole; invoke never reads its first or second value.
     */
    public final Pair selection;
    public final String unit;
    /**
     * Float forwarded unchanged to wheelSheet in the ninth position.
     */
    public final float itemHeight;
    /**
     * Forwarded as is, so wheelSheet receives the same controller instance on every re-invocation.
     */
    public final WheelController controller;
    public final Function1 onValueChanged;
    public final Function1 onScrollEnd;
    public final Function3 header;
    public final Function3 content;
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Taken from the third int constructor argument and passed as wheelSheet's final argument.
     */
    public final int visibleCount;

    /**
     * The arguments follow wheelSheet's own order, with the two masks and visibleCount at the end
     * and mode as the very last argument.
     */
    public AppWheelPickerContent(String str, List list, Function0 function0, Function1 function1, Function1 function12, String str2, Pair pair, String str3, float f, WheelController wheelController, Function1 function13, Function1 function14, Function3 function3, Function3 function32, int i, int i2, int i3, int i4) {
        this.mode = i4;
        this.title = str;
        this.options = list;
        this.onCancel = function0;
        this.onSelect = function1;
        this.onChange = function12;
        this.label = str2;
        this.selection = pair;
        this.unit = str3;
        this.itemHeight = f;
        this.controller = wheelController;
        this.onValueChanged = function13;
        this.onScrollEnd = function14;
        this.header = function3;
        this.content = function32;
        this.changedFlags = i;
        this.defaultFlags = i2;
        this.visibleCount = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.mode;
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only the first mask gets the OR with 1; the second goes through
                // updateChangedFlags without it. Swapping the two fields would send the wrong mask
                // into each slot.
                AppWheelPickerKt.wheelSheet(this.title, this.options, this.onCancel, this.onSelect, this.onChange, this.label, this.selection, this.unit, this.itemHeight, this.controller, this.onValueChanged, this.onScrollEnd, this.header, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), RecomposeScopeImplKt.updateChangedFlags(i2), this.visibleCount);
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppWheelPickerKt.wheelSheet(this.title, this.options, this.onCancel, this.onSelect, this.onChange, this.label, this.selection, this.unit, this.itemHeight, this.controller, this.onValueChanged, this.onScrollEnd, this.header, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), RecomposeScopeImplKt.updateChangedFlags(i2), this.visibleCount);
                return unitValue;
        }
    }
}
