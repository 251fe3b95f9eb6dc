/*
 * Wraps a callback as a Function0 that does extra work first. Variant 0 fires Haptics.tapLight
 * before the callback. Every other variant first forces CourseDetailScreenKt to be initialized,
 * then runs the callback.
 */
package com.example.schedule.ui.detail;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** 调用传入的回调；变体 0 先触发轻触反馈 */
public final class HapticClickAction implements Function0 {
    public final int variant;
    public final Function0 callback;

    public HapticClickAction(Function0 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function0 callback = this.callback;
        switch (variant) {
            case 0:
                Haptics.tapLight();
                callback.invoke();
                return unit;
            default:
                // 读取该字段会先初始化 CourseDetailScreenKt
                List list = CourseDetailScreenKt.WEEKDAY_LABELS;
                // The callback runs after the field read, so the static setup of
                // CourseDetailScreenKt is finished before it.
                callback.invoke();
                return unit;
        }
    }
}
