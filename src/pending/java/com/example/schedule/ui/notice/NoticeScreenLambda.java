/*
 * Replays one of two screen-level composables with the same captured argument list so the Compose
 * runtime can restart it on recomposition. The enabled flag, skin, item list, department site and
 * the two callbacks are forwarded in constructor order, followed by the composer and the adjusted
 * changed mask, and invoke always returns Unit.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.DepartmentSite;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// kind 0 recomposes NoticeScreen, any other kind NoticeHomeScreen.
public final class NoticeScreenLambda implements Function2 {
    /**
     * For example, 0 takes the first branch, while 1, 2 and -1 all end in the same
     * NoticeHomeScreen call, since case 1 and default are identical.
     */
    public final int kind;

    public final boolean enabled;

    public final RedesignSkin skin;

    public final List items;

    public final DepartmentSite site;

    public final Function0 onRefresh;

    public final Function1 onNavigate;

    public final int changedFlag;

    /**
     * kind is the last constructor argument, after changedFlag, so swapping the two trailing ints
     * changes which screen is replayed.
     */
    public NoticeScreenLambda(boolean enabled, RedesignSkin skin, List items, DepartmentSite site, Function0 onRefresh, Function1 onNavigate, int changedFlag, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.skin = skin;
        this.items = items;
        this.site = site;
        this.onRefresh = onRefresh;
        this.onNavigate = onNavigate;
        this.changedFlag = changedFlag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Unit ret = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlag = this.changedFlag;
        switch (kind) {
            case 0: {
                // The runtime's changed argument is ignored; the captured mask gets the force bit
                // 1 before updateChangedFlags.
                NoticeRedesignScreenKt.NoticeScreen(this.enabled, this.skin, this.items, this.site, this.onRefresh, this.onNavigate, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1));
                break;
            }
            case 1: {
                NoticeRedesignScreenKt.NoticeHomeScreen(this.enabled, this.skin, this.items, this.site, this.onRefresh, this.onNavigate, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1));
                break;
            }
            default: {
                NoticeRedesignScreenKt.NoticeHomeScreen(this.enabled, this.skin, this.items, this.site, this.onRefresh, this.onNavigate, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1));
                break;
            }
        }
        return ret;
    }
}
