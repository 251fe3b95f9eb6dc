/*
 * Captures one ActionIconButton call so that Compose can re-run it: an icon, its content
 * description, tint and background colours, a click handler and an enabled flag. It also carries a
 * second int, defaults, which is passed unchanged after the flags.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeIconLambda2 implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final long tint;
    public final long background;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * i becomes changed and i2 becomes defaults; both are ints, so their order at the call site
     * matters.
     */
    public NoticeIconLambda2(ImageVector imageVector, String str, long j, long j2, Function0 function0, boolean z, int i, int i2) {
        this.icon = imageVector;
        this.contentDescription = str;
        this.tint = j;
        this.background = j2;
        this.onClick = function0;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets bit 0 set and goes through updateChangedFlags; defaults is passed
        // exactly as captured, as the last argument.
        NoticeScreenKt.ActionIconButton(this.icon, this.contentDescription, this.tint, this.background, this.onClick, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
