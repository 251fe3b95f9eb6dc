/*
 * Replays one of two composable calls, colorPalette or HomeLoaderCard, each given an int, a
 * callback, the Composer that arrives as invoke's first argument, and recompute flags. All fields
 * are final, so repeated invokes repeat the same call.
 */
package com.example.schedule.ui.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.HomeCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeCallLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int variant;

    public final Function1 callback;
    public final int value;
    public final int changed;

    /**
     * Parameter order differs from the field layout: i2 is the value, i3 the changed flags, i the
     * variant.
     */
    public ComposeCallLambda(int i2, int i3, int i, Function1 function1) {
        this.variant = i;
        this.value = i2;
        this.callback = function1;
        this.changed = i3;
    }

    @Override
    public Object invoke(Object f, Object obj2) {
        int i = this.changed;
        // Bit 0 is forced on before updateChangedFlags, so changed 4 becomes 5.
        int iA = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        int i2 = this.value;
        Function1 function1 = this.callback;
        switch (this.variant) {
            case 0:
                CourseEditScreenKt.colorPalette(i2, function1, (Composer) f, iA);
                break;
            // Any variant other than 0 goes to HomeLoaderCard.
            default:
                HomeCardsKt.HomeLoaderCard(i2, function1, (Composer) f, iA);
                break;
        }
        return Unit.INSTANCE;
    }
}
