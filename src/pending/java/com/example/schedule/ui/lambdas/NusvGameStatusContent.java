/*
 * A recomposition callback for NusvStatusCard. It replays the title, subtitle, detail, colour,
 * enabled and highlighted flags, accent colour and modifier captured from one card call, using the
 * Composer it is handed.
 */
package com.example.schedule.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NusvGameStatusContent implements Function2 {
    public final long $color;
    public final boolean $enabled;
    public final String $title;
    public final int $$changed;
    public final int $$default;
    public final String $subtitle;
    public final Modifier $modifier;
    public final boolean $highlighted;
    public final long $accent;
    public final String $detail;

    /**
     * The fields are declared in a different order from the parameters, but each argument is
     * assigned to its same-named field, and the call below passes them back in the order the
     * constructor takes them.
     */
    public NusvGameStatusContent(String title, String subtitle, String detail, long color, boolean enabled, boolean highlighted, long accent, Modifier modifier, int changed, int defaults) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$detail = detail;
        this.$color = color;
        this.$enabled = enabled;
        this.$highlighted = highlighted;
        this.$accent = accent;
        this.$modifier = modifier;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Only the change flags are altered, by setting the low bit, so 2 becomes 3. The defaults
        // mask passes through unchanged as the last argument.
        int changed = RecomposeScopeImplKt.a(this.$$changed | 1);
        ((Integer) flags).intValue();
        NusvGameScreenKt.NusvStatusCard(this.$title, this.$subtitle, this.$detail, this.$color, this.$enabled, this.$highlighted, this.$accent, this.$modifier, (Composer) composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
