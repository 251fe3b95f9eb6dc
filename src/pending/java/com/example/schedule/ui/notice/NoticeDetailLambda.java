/*
 * Stores every argument of one DetailTopBar call so the Compose runtime can replay it when the top
 * bar's scope must recompose. invoke copies the fields into locals, hands them on in constructor
 * order with the new composer, and returns Unit.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NoticeDetailLambda implements Function2 {
    public final RedesignSkin skin;

    public final float padding;

    public final boolean enabled;

    public final long color;

    public final float elevation;

    public final String title;

    public final boolean selected;

    public final Function0 onClick;

    public final Function0 onEdit;

    public final Function0 onDelete;

    public final Modifier modifier;

    /**
     * Changed mask of the original call; on replay it gets the force bit 1 added before
     * updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Second flag mask, passed through updateChangedFlags without the force bit, so only
     * changedFlags marks the replay as forced.
     */
    public final int defaultFlags;

    /**
     * Passed unchanged as the last DetailTopBar argument.
     */
    public final int id;

    public NoticeDetailLambda(RedesignSkin skin, float padding, boolean enabled, long color, float elevation, String title, boolean selected, Function0 onClick, Function0 onEdit, Function0 onDelete, Modifier modifier, int changedFlags, int defaultFlags, int id) {
        this.skin = skin;
        this.padding = padding;
        this.enabled = enabled;
        this.color = color;
        this.elevation = elevation;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.id = id;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RedesignSkin skin = this.skin;
        float padding = this.padding;
        boolean enabled = this.enabled;
        long color = this.color;
        float elevation = this.elevation;
        String title = this.title;
        boolean selected = this.selected;
        Function0 onClick = this.onClick;
        Function0 onEdit = this.onEdit;
        Function0 onDelete = this.onDelete;
        Modifier modifier = this.modifier;
        int id = this.id;
        Unit ret = Unit.INSTANCE;
        // The changed argument supplied by the runtime is never read; both masks come from the
        // values captured at construction, and the other arguments keep their order from skin to
        // modifier.
        NoticeDetailScreenKt.DetailTopBar(skin, padding, enabled, color, elevation, title, selected, onClick, onEdit, onDelete, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags), id);
        return ret;
    }
}
