/*
 * Restart lambda shared by the vocab detail screen and the vocab list screen. It keeps the
 * NavController, the VocabViewModel, a changed mask and a defaults mask. On invoke it re-runs
 * VocabDetailScreen for mode 0, or VocabScreen for every other mode, with the same arguments.
 */
package com.example.schedule.ui.vocab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VocabNavContentLambda implements Function2 {
    
    public final int mode;
    
    public final NavController navController;
    
    public final VocabViewModel viewModel;
    
    public final int changed;
    
    /**
     * Default-parameter bitmask forwarded unchanged; unlike changed, it is not passed through
     * updateChangedFlags.
     */
    public final int defaultFlags;
    
    public VocabNavContentLambda(NavController navController, VocabViewModel viewModel, int changed, int defaultFlags, int mode) {
        this.mode = mode;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }
    
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    // Only changed gets its lowest bit set before updateChangedFlags. The second
                    // argument of invoke is never read.
                    VocabDetailScreenKt.VocabDetailScreen(navController, viewModel, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    VocabScreenKt.VocabScreen(navController, viewModel, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaultFlags);
                    return unit;
                }
        }
    }
}
