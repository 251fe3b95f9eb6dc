/*
 * Captures the full argument lists of two large composables so either call can be replayed with a
 * new Composer. Each constructor sets kind and spreads its arguments over generically typed shared
 * fields. invoke casts them back in the order the chosen composable expects. The field each
 * constructor writes and the matching cast in invoke must therefore stay in step.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.RedesignSkin;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Re-invokes either the liquid-glass nav bar or a notice source section with the captured arguments. */
public final class LiquidGlassOrNoticeLambda implements Function2<Composer, Integer, Unit> {
    public final int kind; // 0 -> LiquidGlassNavBar, 1 -> NoticeSourceSection
    public final Object first;
    public final Object second;
    /**
     * For kind 0 this holds the second Function1 callback; for kind 1 it holds the Map.
     */
    public final Object third;
    public final int itemCount;
    public final boolean flag;
    public final Function1 callback;
    /**
     * Holds the LiquidGlassStyle for kind 0 and the Function0 click handler for kind 1.
     */
    public final Object extra;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The parameters use raw List and Function1 types, so element and argument types are only
     * checked where the composable actually uses them.
     */
    public LiquidGlassOrNoticeLambda(List items, int itemCount, Function1 callback, Modifier modifier, List otherItems, LiquidGlassStyle style, boolean flag, Function1 secondCallback, int changed, int defaults) {
        this.kind = 0; this.first = items; this.itemCount = itemCount; this.callback = callback; this.modifier = modifier; this.second = otherItems; this.extra = style; this.flag = flag; this.third = secondCallback; this.changed = changed; this.defaults = defaults;
    }

    public LiquidGlassOrNoticeLambda(RedesignSkin skin, NoticeSource source, Map map, int itemCount, boolean flag, Function1 callback, Function0 onClick, Modifier modifier, int changed, int defaults) {
        this.kind = 1; this.first = skin; this.second = source; this.third = map; this.itemCount = itemCount; this.flag = flag; this.callback = callback; this.extra = onClick; this.modifier = modifier; this.changed = changed; this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        switch (kind) {
            case 0: LiquidGlassNavBarKt.LiquidGlassNavBar((List) first, itemCount, callback, modifier, (List) second, (LiquidGlassStyle) extra, flag, (Function1) third, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); break;
            // Every kind other than 0 reaches this branch. Both branches set bit 0 of changed
            // before updateChangedFlags and pass defaults through unchanged.
            default: NoticeRedesignCommonKt.NoticeSourceSection((RedesignSkin) first, (NoticeSource) second, (Map) third, itemCount, flag, callback, (Function0) extra, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults); break;
        }
        return Unit.INSTANCE;
    }
}
