/*
 * Replays one of three composables on restart, using a single Object target whose type depends on
 * variant. Variant 0 draws ClassicWordsCard and variant 1 draws ArticleCard, both with a
 * NavController. Any other variant calls gradientBackground with a Function3 content lambda.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes a hub card (variants 0 and 1) or a gradient background. */
public final class TwNavContent implements Function2 {
    /**
     * Cast at the top of each branch, before the Integer argument is unboxed, so a wrong target
     * type is the first thing to fail.
     */
    public final Object target;
    public final int changedBits;
    public final int variant;


    /**
     * Argument order is mask, variant, target, which differs from the field order.
     */
    public TwNavContent(int changedBits, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                NavController controller = (NavController) target;
                ((Integer) p2).intValue();
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Setting bit 0 on the stored mask forces the card to recompose; the mask Compose
                // passes as the second argument is discarded.
                TwHubScreenKt.ClassicWordsCard(controller, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                NavController controller = (NavController) target;
                ((Integer) p2).intValue();
                Composer composer = (Composer) p1;
                int changed = changedBits;
                TwHubScreenKt.ArticleCard(controller, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Function3 content = (Function3) target;
                ((Integer) p2).intValue();
                Composer composer = (Composer) p1;
                int changed = changedBits;
                TwComponentsKt.gradientBackground(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
