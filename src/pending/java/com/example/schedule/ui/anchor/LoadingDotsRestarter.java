/*
 * Re-enters the LoadingDots composable when Compose restarts its scope. It passes the stored mode,
 * the onSelect callback and the changed mask, with its lowest bit set and run through
 * updateChangedFlags. Only the Composer argument of invoke is used; the second argument is
 * ignored.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LoadingDotsRestarter implements Function2 {
    public final int mode;
    public final Function1 onSelect;
    public final int changed;

    public LoadingDotsRestarter(int mode, int changed, Function1 onSelect) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TwHubScreenKt.LoadingDots(mode, onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
