/*
 * Holds an enabled flag and a content lambda and, when invoked with a Composer, calls NavBlurFx
 * again with them and the adjusted mask. Both selector branches make the same call, so the
 * selector value never changes the result. The changed argument is only cast to Integer.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavTransitionContent implements Function2 {
    public final int selector;

    public final boolean enabled;

    /**
     * Passed to NavBlurFx as is, without being invoked here.
     */
    public final Function2 content;

    public final int changedFlags;

    public NavTransitionContent(boolean enabled, Function2 content, int changedFlags, int selector) {
        this.selector = selector;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        Function2 content = this.content;
        boolean enabled = this.enabled;
        int flags = this.changedFlags;
        // Case 0 and the default both call NavBlurFx with the same arguments.
        switch (selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavTransitionsKt.NavBlurFx(enabled, content, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NavTransitionsKt.NavBlurFx(enabled, content, otherComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
