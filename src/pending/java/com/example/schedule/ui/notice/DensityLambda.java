/*
 * Captures a skin, a string, an int and the call's flags so that Compose can re-run one of four
 * tag composables, chosen by the variant given at construction. Variants 0 to 2 go to
 * NoticeTagRow, NoticeTagLine and NoticeTagHeader, and any other value goes to RedesignTagRow, all
 * with the same three captured arguments.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DensityLambda implements Function2 {
    // selects which composable the call restarts
    public final int variant;
    public final RedesignSkin skin;
    public final String text;
    public final int value;
    public final int changed;

    /**
     * The variant comes last, after the flags; both are ints, so swapping them at a call site
     * would compile but pick the wrong composable.
     */
    public DensityLambda(RedesignSkin skin, String str, int i, int i2, int variant) {
        this.variant = variant;
        this.skin = skin;
        this.text = str;
        this.value = i;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The Integer argument is unboxed and ignored; the flags come from the captured
                // changed with bit 0 set, so 0 becomes 1.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.NoticeTagRow(this.skin, this.text, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.NoticeTagLine(this.skin, this.text, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeDensityKt.NoticeTagHeader(this.skin, this.text, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Any variant other than 0, 1 or 2, including negative values, ends up here.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeRedesignScreenKt.RedesignTagRow(this.skin, this.text, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
