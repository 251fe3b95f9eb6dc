/*
 * Holds the arguments of one MoreGlyph call so the Compose runtime can re-run that call when its
 * scope is invalidated; invoke passes label, size, modifier and value through unchanged and
 * returns Unit.
 */
package com.example.schedule.ui.more;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for MoreGlyph; both kinds render the same glyph.
public final class GlyphContentLambda implements Function2 {
    public final int kind;

    public final String label;

    public final float size;

    public final Modifier modifier;

    /**
     * Changed mask captured from the original call; invoke rebuilds the mask from it instead of
     * reading its own changed argument.
     */
    public final int changedFlag;

    public final int value;

    public GlyphContentLambda(float size, int changedFlag, int value, int kind, Modifier modifier, String label) {
        this.kind = kind;
        this.label = label;
        this.size = size;
        this.modifier = modifier;
        this.changedFlag = changedFlag;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Unit ret = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlag = this.changedFlag;
        switch (kind) {
            case 0: {
                // OR-ing in 1 sets the low bit, which Compose treats as a forced re-run, before
                // updateChangedFlags prepares the mask for the restart.
                MoreGlyphsKt.MoreGlyph(label, size, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1), value);
                break;
            }
            default: {
                MoreGlyphsKt.MoreGlyph(label, size, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1), value);
                break;
            }
        }
        return ret;
    }
}
