/*
 * Captures every argument of one DrawNoticeFrost call so that Compose can re-run the frosted
 * surface. These are a NoticeFrost, a tint, blur and corner radii, an enabled flag, border and
 * highlight colours, a Modifier, the call flags and a defaults mask. invoke ignores the value of
 * its Integer argument and re-issues the call with the captured values in constructor order.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FrostLambda implements Function2 {
    // every variant restarts the same composable
    public final int variant;
    public final NoticeFrost frost;
    public final long tint;
    /**
     * blurRadius and cornerRadius are both floats stored side by side; swapping them at a call
     * site would compile without complaint and draw the wrong shape.
     */
    public final float blurRadius;
    public final float cornerRadius;
    public final boolean enabled;
    public final long borderColor;
    public final long highlightColor;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * Three int parameters sit at the end: i is the flags, i2 is the defaults mask and the last is
     * the variant. They share a type, so callers must keep this order.
     */
    public FrostLambda(NoticeFrost frost, long j, float f, float f2, boolean z, long j2, long j3, Modifier modifier, int i, int i2, int variant) {
        this.variant = variant;
        this.frost = frost;
        this.tint = j;
        this.blurRadius = f;
        this.cornerRadius = f2;
        this.enabled = z;
        this.borderColor = j2;
        this.highlightColor = j3;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The switch has no case that fails, so a variant outside 0 to 2 is not an error and
        // reaches the default branch.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only changed gets bit 0 set, so 16 becomes 17, and only it goes through
                // updateChangedFlags; defaults is passed unchanged as the last argument.
                NoticeFrostKt.DrawNoticeFrost(this.frost, this.tint, this.blurRadius, this.cornerRadius, this.enabled, this.borderColor, this.highlightColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeFrostKt.DrawNoticeFrost(this.frost, this.tint, this.blurRadius, this.cornerRadius, this.enabled, this.borderColor, this.highlightColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeFrostKt.DrawNoticeFrost(this.frost, this.tint, this.blurRadius, this.cornerRadius, this.enabled, this.borderColor, this.highlightColor, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
