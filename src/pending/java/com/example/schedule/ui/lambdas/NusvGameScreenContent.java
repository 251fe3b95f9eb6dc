/*
 * A recomposition callback for NusvGameActionChip. It holds the RowScope receiver, label, value,
 * selected flag, colour, SkinSpec, highlight colour, click handler and both flag words from one
 * chip call, and replays them with the Composer it is given.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NusvGameScreenContent implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final long $color;
    public final long $highlight;
    public final String $label;
    public final Function0 $onClick;
    public final boolean $selected;
    public final SkinSpec $skin;
    public final RowScope $this_NusvGameActionChip;
    public final String $value;

    /**
     * The arguments follow the chip's parameter order, with highlight placed after skin and before
     * onClick.
     */
    public NusvGameScreenContent(RowScope rowScope, String label, String value, boolean selected, long color, SkinSpec skin, long highlight, Function0 onClick, int changed, int defaults) {
        this.$this_NusvGameActionChip = rowScope;
        this.$label = label;
        this.$value = value;
        this.$selected = selected;
        this.$color = color;
        this.$skin = skin;
        this.$highlight = highlight;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // $$changed gets its low bit set, so 4 becomes 5, while $$default passes through unchanged
        // as the final argument.
        int changed = RecomposeScopeImplKt.a(this.$$changed | 1);
        ((Integer) flags).intValue();
        NusvGameScreenKt.NusvGameActionChip(this.$this_NusvGameActionChip, this.$label, this.$value, this.$selected, this.$color, this.$skin, this.$highlight, this.$onClick, (Composer) composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
