/*
 * A recomposition callback for an action chip inside a row. It captures the RowScope receiver,
 * label, value, selection flag, colour, SkinSpec and click handler from one NusvActionChip call,
 * then replays them into NusvActionChip with whatever Composer is supplied.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NusvRowItemContent implements Function2 {
    /**
     * The colour is kept as a raw long and forwarded unchanged.
     */
    public final long $color;
    public final int $$changed;
    public final String $label;
    public final Function0 $onClick;
    public final boolean $selected;
    public final SkinSpec $skin;
    /**
     * NusvActionChip is called with this RowScope as its first argument, so the scope is stored
     * alongside the other inputs.
     */
    public final RowScope $this_NusvActionChip;
    public final String $value;

    public NusvRowItemContent(RowScope rowScope, String label, String value, boolean selected, long color, SkinSpec skin, Function0 onClick, int changed) {
        this.$this_NusvActionChip = rowScope;
        this.$label = label;
        this.$value = value;
        this.$selected = selected;
        this.$color = color;
        this.$skin = skin;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        RowScope rowScope = this.$this_NusvActionChip;
        String label = this.$label;
        String value = this.$value;
        boolean selected = this.$selected;
        long color = this.$color;
        SkinSpec skin = this.$skin;
        Function0<Unit> onClick = this.$onClick;
        // Only $$changed is adjusted, by setting its low bit. Every other captured value is passed
        // exactly as stored, so the chip is rebuilt from the same inputs it had when this object
        // was created.
        NusvAiGameScreenKt.NusvActionChip(rowScope, label, value, selected, color, skin, onClick, (Composer) composer, RecomposeScopeImplKt.a(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
