/*
 * Holds a chip's label, selected flag and click callback. When invoked with a Composer and an
 * Integer, it calls one of five chip composables, chosen by identity, with those same values. All
 * five share the parameter shape label, selected, onClick, Composer, changed flags, so one class
 * serves them all. The stored changed bits are ORed with 1 and passed through updateChangedFlags
 * before each call.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.style.ClassMusicStyleKt;
import com.example.schedule.ui.ink.InkScreenKt;
import com.example.schedule.ui.anchor.TwComponentsKt;
import com.example.schedule.ui.vocab.VocabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CampusStyledContentWrapper implements Function2 {
    /**
     * Values 0 to 3 pick CampusChip, MusicChip, InkChip and TwChip. Any other value, including a
     * negative one, picks SelectableChip.
     */
    public final int identity;
    public final boolean $selected;
    public final String $label;
    /**
     * Changed bits from the original call. For example, 0b10 becomes 0b11 after the OR with 1.
     */
    public final int $$changed;
    public final Function0 $onClick;

    public CampusStyledContentWrapper(String $label, boolean $selected, Function0 $onClick, int $$changed, int identity) {
        this.identity = identity;
        this.$label = $label;
        this.$selected = $selected;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.INSTANCE;
        int identity = this.identity;
        int changed = this.$$changed;
        Function0 onClick = this.$onClick;
        boolean selected = this.$selected;
        String label = this.$label;
        switch (identity) {
            // In every branch arg1 is only unboxed; its value does not reach the chip, which
            // receives only the captured label, selected flag and callback.
            case 0:
                ((Integer) arg1).intValue();
                CampusScreenKt.CampusChip(label, selected, onClick, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 1:
                ((Integer) arg1).intValue();
                ClassMusicStyleKt.MusicChip(label, selected, onClick, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 2:
                ((Integer) arg1).intValue();
                InkScreenKt.InkChip(label, selected, onClick, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            case 3:
                ((Integer) arg1).intValue();
                TwComponentsKt.TwChip(label, selected, onClick, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            default:
                ((Integer) arg1).intValue();
                VocabScreenKt.SelectableChip(label, selected, onClick, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
        }
    }
}
