/*
 * Holds a NavController and calls its popBackStack() method when invoked, always returning Unit. Variants
 * other than 0 first read CourseDetailScreenKt.WEEKDAY_LABELS, so that class is initialized before
 * the call.
 */
package com.example.schedule.ui.detail;

import androidx.navigation.NavController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 在 NavController 上执行返回操作 */
public final class NavigateUpAction implements Function0 {
    public final int variant;
    public final NavController navController;

    public NavigateUpAction(NavController navController, int variant) {
        this.variant = variant;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        NavController navController = this.navController;
        switch (variant) {
            case 0:
                // Variant 0 skips the initialization read and calls o() directly.
                navController.popBackStack();
                return unit;
            default:
                // 读取该字段会先初始化 CourseDetailScreenKt
                List list = CourseDetailScreenKt.WEEKDAY_LABELS;
                navController.popBackStack();
                return unit;
        }
    }
}
