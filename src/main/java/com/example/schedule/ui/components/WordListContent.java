/*
 * Restarts SheetGlassKt.SheetLiveBlurEffect with the stored flag and int arguments whenever
 * Compose needs to recompose that scope.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组回调：重新调用 SheetGlassKt.SheetLiveBlurEffect。 */
public final class WordListContent implements Function2 {

    public final boolean flag;

    public final int intArg;

    public final int changedFlags;

    public WordListContent(int intArg, int changedFlags, boolean flag) {
        this.flag = flag; this.intArg = intArg; this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first; ((Integer) second).intValue();
        // ORing in 1 sets the lowest changed bit, which Compose reads as forced, and
        // updateChangedFlags then adjusts the flags for the restarted call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        SheetGlassKt.SheetLiveBlurEffect(flag, intArg, composer, changed);
        return Unit.INSTANCE;
    }
}
