/*
 * Holds the arguments of one DetailIconButton call, namely icon, label, color, enabled flag and
 * click callback, so the Compose runtime can re-run it on recomposition with a fresh composer and
 * get Unit back.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeIconLambda implements Function2 {
    public final ImageVector icon;

    public final String label;

    public final long color;

    public final boolean enabled;

    public final Function0 onClick;

    /**
     * Changed mask from the original call; invoke ORs in 1, the bit Compose reads as forced, then
     * applies updateChangedFlags, ignoring the runtime's own changed argument.
     */
    public final int changedFlags;

    public NoticeIconLambda(ImageVector icon, String label, long color, boolean enabled, Function0 onClick, int changedFlags) {
        this.icon = icon;
        this.label = label;
        this.color = color;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        ImageVector icon = this.icon;
        String label = this.label;
        long color = this.color;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        Unit ret = Unit.INSTANCE;
        NoticeDetailScreenKt.DetailIconButton(icon, label, color, enabled, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return ret;
    }
}
