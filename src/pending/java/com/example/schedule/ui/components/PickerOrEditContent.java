/*
 * Re-invokes one of two composables with arguments captured at construction, taking the Composer
 * and changed int that Compose passes to a Function2. Modes 0 and 1 call
 * AppWheelPickerKt.singleColumnWheel with extra cast to Function0. Mode 2, which only the second
 * constructor sets, calls CourseEditScreenKt.wheelField with extra cast to Modifier. Both
 * constructors fill the same fields, so a field such as extra plays a different role depending on
 * mode.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.edit.CourseEditScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerOrEditContent implements Function2 {
    public final int mode;
    public final String title;
    public final String label;
    public final List options;
    public final int selectedIndex;
    public final Function1 onSelect;
    /**
     * Holds a Function0 in modes 0 and 1 and a Modifier in mode 2; invoke casts it by mode, so a
     * mode that does not match the constructor used throws ClassCastException.
     */
    public final Object extra;
    public final Function1 onChange;
    public final Function1 onConfirm;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Mode is the last argument here and must be 0 or 1; any other value reaches the default
     * branch, which casts the Function0 to Modifier and fails.
     */
    public PickerOrEditContent(String str, List list, int i, Function1 function1, String str2, Function1 function12, Function0 function0, Function1 function13, int i2, int i3, int i4) {
        this.mode = i4;
        this.title = str;
        this.options = list;
        this.selectedIndex = i;
        this.onSelect = function1;
        this.label = str2;
        this.onChange = function12;
        this.extra = function0;
        this.onConfirm = function13;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    /**
     * Fixes mode at 2, so invoke always takes the wheelField branch for objects built this way.
     */
    public PickerOrEditContent(String str, String str2, List list, int i, Function1 function1, Modifier modifier, Function1 function12, Function1 function13, int i2, int i3) {
        this.mode = 2;
        this.title = str;
        this.label = str2;
        this.options = list;
        this.selectedIndex = i;
        this.onSelect = function1;
        this.extra = modifier;
        this.onChange = function12;
        this.onConfirm = function13;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.mode;
        int i2 = this.changedFlags;
        Object obj3 = this.extra;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The captured changed mask is ORed with 1, setting its lowest bit, before passing
                // through updateChangedFlags; under Compose's changed-flag convention that bit
                // forces the call to run instead of being skipped. The default mask is passed as
                // stored.
                AppWheelPickerKt.singleColumnWheel(this.title, this.options, this.selectedIndex, this.onSelect, this.label, this.onChange, (Function0) obj3, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppWheelPickerKt.singleColumnWheel(this.title, this.options, this.selectedIndex, this.onSelect, this.label, this.onChange, (Function0) obj3, this.onConfirm, composer2, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return unitValue;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The argument order differs from singleColumnWheel: label comes second and
                // options third, and the Modifier sits where the Function0 went.
                CourseEditScreenKt.wheelField(this.title, this.label, this.options, this.selectedIndex, this.onSelect, (Modifier) obj3, this.onChange, this.onConfirm, composer3, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaultFlags);
                return unitValue;
        }
    }
}
