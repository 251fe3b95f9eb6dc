/*
 * Captures every argument of a GlassCard call so the composable can be run again with the same
 * inputs. invoke takes a Composer from its first argument and ignores the value of its Integer
 * second argument. It then calls GlassCardKt.GlassCard with the stored fields, the stored changed
 * mask with its lowest bit set, and the stored defaults mask. No field is reassigned after
 * construction, so each instance always replays one fixed call.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** 重组时以捕获的参数重新调用 GlassCard */
public final class GlassCardLambda implements Function2 {
    public final Modifier modifier;
    public final float firstDimension;
    public final float secondDimension;
    public final boolean firstOption;
    public final boolean secondOption;
    public final Function0 action;
    public final Function2 content;
    /**
     * Change mask from the original call. It is reused on every replay in place of the value
     * passed to invoke.
     */
    public final int changed;
    public final int defaults;

    public GlassCardLambda(Modifier modifier, float firstDimension, float secondDimension, boolean firstOption, boolean secondOption, Function0 action, Function2 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.action = action;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changedFlags = this.changed;
        // Both branches make the identical call, so any variant value, for example 0 or 5, yields
        // the same GlassCard invocation.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // ORing in 1 sets the lowest mask bit before Compose's updateChangedFlags
                // processes the mask. For example, a stored 6 becomes 7.
                GlassCardKt.GlassCard(this.modifier, this.firstDimension, this.secondDimension, this.firstOption, this.secondOption, this.action, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaults);
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GlassCardKt.GlassCard(this.modifier, this.firstDimension, this.secondDimension, this.firstOption, this.secondOption, this.action, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.defaults);
                return unit;
        }
    }

    public final int variant;
}
