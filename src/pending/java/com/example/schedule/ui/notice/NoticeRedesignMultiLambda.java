/*
 * Restart lambda for three source-selection composables that share one argument set: a skin, the
 * current NoticeSource, a map, a modifier and a callback. The stored kind picks the target: 0 for
 * NoticeSourceSelector, 1 for NoticeSourceFilterRow and anything else for NoticeSourceHeader. The
 * composer is the first argument, and the Integer second argument is unboxed and ignored. Every
 * branch first passes the stored changedFlags with bit 0 set through updateChangedFlags, then
 * defaultFlags unchanged, ahead of the other arguments.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.notice.NoticeSource;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeRedesignMultiLambda implements Function2 {
    /**
     * Only 0 and 1 have their own branch; 2, and any other value given to the first constructor,
     * reaches NoticeSourceHeader.
     */
    public final int kind;
    public final RedesignSkin skin;
    public final NoticeSource source;
    /**
     * Passed to the target as captured; invoke neither reads nor changes its entries.
     */
    public final Map map;
    public final Modifier modifier;
    public final Function1 callback;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Takes the callback before the modifier, plus an explicit kind.
     */
    public NoticeRedesignMultiLambda(RedesignSkin skin, NoticeSource source, Map map, Function1 callback, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind; this.skin = skin; this.source = source; this.map = map; this.callback = callback; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes kind to 2 and takes the modifier before the callback; both constructors fill the same
     * fields.
     */
    public NoticeRedesignMultiLambda(RedesignSkin skin, NoticeSource source, Map map, Modifier modifier, Function1 callback, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.skin = skin; this.source = source; this.map = map; this.modifier = modifier; this.callback = callback; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0: {
                RedesignSkin skin = this.skin;
                NoticeSource source = this.source;
                Map map = this.map;
                Function1 callback = this.callback;
                Modifier modifier = this.modifier;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // All three targets take the mask, defaultFlags, composer, modifier and source
                // first, then skin, map and callback.
                NoticeRedesignCommonKt.NoticeSourceSelector(
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags,
                    composer, modifier, source,
                    skin, map,
                    callback);
                return unit;
            }
            case 1: {
                RedesignSkin skin = this.skin;
                NoticeSource source = this.source;
                Map map = this.map;
                Function1 callback = this.callback;
                Modifier modifier = this.modifier;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // Identical arguments to the selector branch above; only the composable called
                // differs.
                NoticeRedesignCommonKt.NoticeSourceFilterRow(
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags,
                    composer, modifier, source,
                    skin, map,
                    callback);
                return unit;
            }
            default: {
                RedesignSkin skin = this.skin;
                NoticeSource source = this.source;
                Map map = this.map;
                Modifier modifier = this.modifier;
                Function1 callback = this.callback;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // Same argument order as the other two branches; with changedFlags 0 the header
                // gets updateChangedFlags(1).
                NoticeRedesignScreenKt.NoticeSourceHeader(
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                    defaultFlags, composer,
                    modifier, source,
                    skin, map, callback);
                return unit;
            }
        }
    }
}
