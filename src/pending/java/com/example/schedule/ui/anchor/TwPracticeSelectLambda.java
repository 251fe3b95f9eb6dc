/*
 * Compose callback that reruns TwPracticeScreenKt.SelectStage with three captured ints and two
 * callbacks. onSelect takes one argument and onDone takes none; neither is called here.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TwPracticeSelectLambda implements Function2 {
    public final int index;
    public final int count;
    public final int total;
    public final Function1 onSelect;
    public final Function0 onDone;
    public final int changed;

    public TwPracticeSelectLambda(int index, int count, int total, Function1 onSelect, Function0 onDone, int changed) {
        this.index = index;
        this.count = count;
        this.total = total;
        this.onSelect = onSelect;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        int count = this.count;
        int total = this.total;
        Function1 onSelect = this.onSelect;
        Function0 onDone = this.onDone;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // SelectStage takes its arguments in a different order from the fields: the adjusted flags
        // come before the Composer, and onDone before onSelect. Keep this order if either side
        // changes. changed | 1 turns, for example, 8 into 9.
        TwPracticeScreenKt.SelectStage(index, count, total, RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, onDone, onSelect);
        return Unit.INSTANCE;
    }
}
