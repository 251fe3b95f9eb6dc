/*
 * Captures one DetailActionButton call so the Compose runtime can replay it during recomposition;
 * invoke forwards color, elevation, enabled, onClick and modifier with the current composer and
 * returns Unit.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeActionBarLambda implements Function2 {
    public final long color;

    public final float elevation;

    public final boolean enabled;

    public final Function0 onClick;

    public final Modifier modifier;

    /**
     * Changed mask of the original call; on replay it receives the force bit 1 and passes through
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Forwarded as is, without updateChangedFlags, as the last DetailActionButton argument.
     */
    public final int defaultFlags;

    public NoticeActionBarLambda(long color, float elevation, boolean enabled, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags) {
        this.color = color;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        long color = this.color;
        float elevation = this.elevation;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        int defaultFlags = this.defaultFlags;
        Unit ret = Unit.INSTANCE;
        // The runtime's own changed argument is never read, so the replay always uses the captured
        // masks.
        NoticeDetailScreenKt.DetailActionButton(color, elevation, enabled, onClick, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
        return ret;
    }
}
