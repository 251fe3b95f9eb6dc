/*
 * Captures the list, map, content function and changed mask of a renderTabGroup call so the
 * Compose runtime can restart that call on recomposition; invoke forwards them with the supplied
 * composer and always returns Unit.
 */
package com.example.schedule.ui.more;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for renderTabGroup; both kinds make the same call.
public final class MoreScreenLambda implements Function2 {
    public final int kind;

    public final List items;

    public final Map actions;

    public final Function2 content;

    public final int changedFlag;

    /**
     * The constructor takes kind last although it is the first field, so callers must keep this
     * order; the two trailing ints are easy to swap.
     */
    public MoreScreenLambda(List items, Map actions, Function2 content, int changedFlag, int kind) {
        this.kind = kind;
        this.items = items;
        this.actions = actions;
        this.content = content;
        this.changedFlag = changedFlag;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Unit ret = Unit.INSTANCE;
        int kind = this.kind;
        Function2 content = this.content;
        Map actions = this.actions;
        List items = this.items;
        int changedFlag = this.changedFlag;
        switch (kind) {
            case 0: {
                // The incoming changed argument is ignored; the force bit 1 is added to the
                // captured mask before updateChangedFlags.
                MoreScreenKt.renderTabGroup(items, actions, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1));
                break;
            }
            default: {
                MoreScreenKt.renderTabGroup(items, actions, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlag | 1));
                break;
            }
        }
        return ret;
    }
}
