/*
 * Captures only a skin and the call's flags so that Compose can re-run drawDivider (variant 0) or
 * drawSpacer (any other variant).
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DensityFlagsLambda implements Function2 {
    // selects which composable the call restarts
    public final int variant;
    public final RedesignSkin skin;
    public final int changed;

    /**
     * The flags argument comes before the variant; both are ints, so their order must be kept.
     */
    public DensityFlagsLambda(RedesignSkin skin, int i, int variant) {
        this.variant = variant;
        this.skin = skin;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The Integer argument is unboxed and ignored; changed | 1 marks the re-run as
                // forced, so 0 becomes 1 before updateChangedFlags adjusts it.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.drawDivider(this.skin, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.drawSpacer(this.skin, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
