/*
 * Holds a NavController, a CourseDetailViewModel and the two Compose masks so that
 * CourseDetailScreen can be called again with them. invoke casts its first argument to Composer
 * and requires the second to be an Integer, but ignores its value. It forwards the stored changed
 * mask with its lowest bit set, plus the stored defaults.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组时以捕获的参数重新调用 CourseDetailScreen */
public final class CourseDetailLambda implements Function2 {
    public final NavController navController;
    public final CourseDetailViewModel viewModel;
    public final int changed;
    public final int defaults;

    public CourseDetailLambda(NavController navController, CourseDetailViewModel viewModel, int changed, int defaults, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        // Both masks are read from fields, not from invoke's arguments, so every replay sees the
        // values captured at construction.
        int defaultFlags = this.defaults;
        int changedFlags = this.changed;
        // Case 0 and default run the same call, so variant does not alter the result.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CourseDetailScreenKt.CourseDetailScreen(this.navController, this.viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CourseDetailScreenKt.CourseDetailScreen(this.navController, this.viewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
        }
    }

    public final int variant;
}
