/*
 * Writes a fixed Boolean into a shared MutableState, chosen by variant: 0 writes false, 1 writes
 * true, and any other value writes false. Variants 0 and 1 also fire Haptics.tapLight. Every path
 * reads CourseDetailScreenKt.WEEKDAY_LABELS so that class is initialized before the write.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 按变体把 state 设为 true 或 false，变体 0 和 1 带轻触反馈 */
public final class HapticToggleAction implements Function0 {
    public final int variant;
    public final MutableState state;

    public HapticToggleAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                Haptics.tapLight();
                // 读取该字段会先初始化 CourseDetailScreenKt
                List list = CourseDetailScreenKt.WEEKDAY_LABELS;
                this.state.setValue(Boolean.FALSE);
                return unit;
            // Unlike variant 0, the class is initialized before the haptic fires rather than after
            // it.
            case 1:
                List list2 = CourseDetailScreenKt.WEEKDAY_LABELS;
                Haptics.tapLight();
                this.state.setValue(Boolean.TRUE);
                return unit;
            // No haptic here: a silent write of false, for example for variant 2.
            default:
                List list3 = CourseDetailScreenKt.WEEKDAY_LABELS;
                this.state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
