/*
 * Stores every argument ActionChip needs: text, icon resource, two color longs, click handler,
 * modifier, and the changed and defaults masks. It replays that call each time it is invoked with
 * a Composer.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VocabItemContent implements Function2 {
    public final String text;
    public final int iconRes;
    public final long containerColor;
    public final long contentColor;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changed;
    /**
     * Passed to ActionChip as is, unlike changed, which gets its lowest bit set.
     */
    public final int defaults;

    public VocabItemContent(String text, int iconRes, long containerColor, long contentColor, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.iconRes = iconRes;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        ((Integer) flags).intValue();
        // ActionChip's parameter order differs from the constructor's: icon and masks come first,
        // then colors and the Composer, with modifier, text and onClick last. Keep both sides
        // aligned when editing either one.
        VocabScreenKt.ActionChip(this.iconRes, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults, this.containerColor, this.contentColor, (Composer) composer, this.modifier, this.text, this.onClick);
        return Unit.INSTANCE;
    }
}
