/*
 * Wraps one of two composable entry points as a two-argument function that receives a Composer and
 * an Integer. The variant chooses InkScreen with a NavController or InkSection with a Function3.
 * Target is cast to whatever type the chosen branch expects, so a mismatched variant and target
 * fails with ClassCastException only when invoked.
 */
package com.example.schedule.ui.ink;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InkScreenContentLambda implements Function2 {
    public final int variant;
    public final Object target;
    public final int changed;

    /**
     * The argument order is changed, variant, target, which differs from the field order.
     */
    public InkScreenContentLambda(int i, int i2, Object obj) {
        this.variant = i2;
        this.target = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        int i2 = this.changed;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                NavController navController = (NavController) obj3;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed, but its value is unused. The stored changed
                // value with its low bit set (for example, 4 becomes 5) is what goes through
                // RecomposeScopeImplKt.a.
                InkScreenKt.InkScreen(navController, (Composer) obj, RecomposeScopeImplKt.a(i2 | 1));
                return unit;
            default:
                Function3 function3 = (Function3) obj3;
                ((Integer) obj2).intValue();
                InkScreenKt.InkSection(function3, (Composer) obj, RecomposeScopeImplKt.a(i2 | 1));
                return unit;
        }
    }
}
