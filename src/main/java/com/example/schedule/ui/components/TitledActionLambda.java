/*
 * Calls a labelled, clickable composable again: textButton for tag 0 or MagChip for any other tag.
 * It passes the stored label, enabled flag and click callback together with the flag words, so
 * Compose can call the composable again.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.style.TodayMagStyleKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for a labelled clickable composable; {@code $default} selects which one is called. */
public final class TitledActionLambda implements Function2 {
    /**
     * 0 selects textButton; every other value, not just 1, selects MagChip.
     */
    public final int $default;
    public final boolean $enabled;
    public final String $label;
    public final Function0 $onClick;
    /**
     * Change-flag word. It gets its lowest bit set and passes through updateChangedFlags before
     * each call, while $$default is passed untouched.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Parameter order differs from field order: the two ints come first, then the tag, label,
     * callback and enabled flag.
     */
    public TitledActionLambda(int n, int n2, int n3, String string, Function0 function0, boolean bl) {
        this.$default = n3;
        this.$label = string;
        this.$enabled = bl;
        this.$onClick = function0;
        this.$$changed = n;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        int n = this.$$changed;
        switch (this.$default) {
            case 0: {
                String string = this.$label;
                boolean bl = this.$enabled;
                Function0 function0 = this.$onClick;
                int n2 = this.$$default;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // textButton takes the label, the callback and then the enabled flag; MagChip takes
                // the flag (as selected) before the callback.
                AppWheelPickerKt.textButton(string, function0, bl, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            default: {
                String string = this.$label;
                boolean bl = this.$enabled;
                Function0 function0 = this.$onClick;
                int n4 = this.$$default;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                TodayMagStyleKt.MagChip(string, bl, function0, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n4);
                return unit;
            }
        }
    }
}
