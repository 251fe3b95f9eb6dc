/*
 * Captures the arguments of one of two composable calls so that call can be replayed later with a
 * new Composer. Each constructor fixes kind and stores its arguments in shared fields. invoke
 * reads kind to choose the composable and decides how to unpack those fields.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.campus.CampusPostCardKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Re-invokes either the lava-ring nav bar or a campus post card action with the captured arguments. */
public final class NavBarOrPostCardLambda implements Function2<Composer, Integer, Unit> {
    public final int kind; // 0 -> NavBarLavaRing, 1 -> PostCardAction
    public final String text;
    public final Object payload;
    /**
     * Holds the post card count when kind is 1 but the caller's changed flags when kind is 0.
     * itemIndex swaps the other way: it holds the changed flags for kind 1 and the defaults mask
     * for kind 0.
     */
    public final int itemCount;
    public final boolean flag;
    public final long longValue;
    public final Function callback;
    public final int itemIndex;

    public NavBarOrPostCardLambda(String label, String secondText, int count, boolean active, long color, Function0<Unit> onClick, int changed) {
        this.kind = 1; this.text = label; this.payload = secondText; this.itemCount = count; this.flag = active; this.longValue = color; this.callback = onClick; this.itemIndex = changed;
    }
    public NavBarOrPostCardLambda(List<TabItem> tabs, String selectedRoute, long color, boolean active, Function1<? super TabItem, Unit> onSelect, int changed, int defaults) {
        this.kind = 0; this.payload = tabs; this.text = selectedRoute; this.longValue = color; this.flag = active; this.callback = onSelect; this.itemCount = changed; this.itemIndex = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        switch (kind) {
            // The Integer argument is ignored. Bit 0 of the stored changed flags is set before
            // updateChangedFlags adjusts them, and any kind other than 0 falls to the
            // PostCardAction branch.
            case 0: NavBarLavaRingKt.NavBarLavaRing((List<TabItem>) payload, text, longValue, flag, (Function1<? super TabItem, Unit>) callback, composer, RecomposeScopeImplKt.updateChangedFlags(itemCount | 1), itemIndex); break;
            default: CampusPostCardKt.PostCardAction(text, (String) payload, itemCount, flag, longValue, (Function0<Unit>) callback, composer, RecomposeScopeImplKt.updateChangedFlags(itemIndex | 1)); break;
        }
        return Unit.INSTANCE;
    }
}
