/*
 * Stores a skin, an int level and call flags so that Compose can re-run either DensityLevelRow
 * (variant 0) or DensityLevelBar (any other variant) with the same captured values.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DensityLevelLambda implements Function2 {
    // selects which composable the call restarts
    public final int variant;
    public final RedesignSkin skin;
    public final int value;
    public final int changed;

    /**
     * Callers pass the flags before the variant; both are ints, so a swapped pair would compile
     * and pick the wrong composable.
     */
    public DensityLevelLambda(RedesignSkin skin, int i, int i2, int variant) {
        this.variant = variant;
        this.skin = skin;
        this.value = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the low bit, marking the re-run as forced; 4 becomes 5, and
                // updateChangedFlags then adjusts the remaining flags.
                NoticeDensityKt.DensityLevelRow(this.skin, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.DensityLevelBar(this.skin, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
