/*
 * Stores the arguments of one NoticeCommonContent call so the Compose runtime can replay it when
 * its scope recomposes. invoke reads every field into a local and passes them on in a different
 * order from the constructor: the five ints first, then three flag masks, the composer, modifier,
 * skin, the three no-argument callbacks, onSelect and finally enabled.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeCommonLambda implements Function2 {
    public final RedesignSkin skin;

    public final int position;

    public final int row;

    public final int column;

    public final int span;

    public final int spacing;

    /**
     * The only callback taking one argument; it is passed after onFirst, onSecond and onThird.
     */
    public final Function1 onSelect;

    public final Function0 onFirst;

    public final Function0 onSecond;

    public final Function0 onThird;

    public final boolean enabled;

    public final Modifier modifier;

    /**
     * Replayed with the force bit 1 added and then through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Goes through updateChangedFlags without the force bit and fills the second mask argument.
     */
    public final int id;

    /**
     * Passed unchanged as the third mask, right after the two updated ones.
     */
    public final int defaultMask;

    public NoticeCommonLambda(RedesignSkin skin, int position, int row, int column, int span, int spacing, Function1 onSelect, Function0 onFirst, Function0 onSecond, Function0 onThird, boolean enabled, Modifier modifier, int changedFlags, int id, int defaultMask) {
        this.skin = skin;
        this.position = position;
        this.row = row;
        this.column = column;
        this.span = span;
        this.spacing = spacing;
        this.onSelect = onSelect;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.id = id;
        this.defaultMask = defaultMask;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        RedesignSkin skin = this.skin;
        int position = this.position;
        int row = this.row;
        int column = this.column;
        int span = this.span;
        int spacing = this.spacing;
        Function1 onSelect = this.onSelect;
        Function0 onFirst = this.onFirst;
        Function0 onSecond = this.onSecond;
        Function0 onThird = this.onThird;
        boolean enabled = this.enabled;
        Modifier modifier = this.modifier;
        int defaultMask = this.defaultMask;
        Unit ret = Unit.INSTANCE;
        NoticeRedesignCommonKt.NoticeCommonContent(position, row, column, span, spacing, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(id), defaultMask, (Composer) composer, modifier, skin, onFirst, onSecond, onThird, onSelect, enabled);
        return ret;
    }
}
