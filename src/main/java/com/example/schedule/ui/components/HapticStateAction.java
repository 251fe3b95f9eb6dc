/*
 * Runs one of three stored actions when invoked with no arguments, picking by kind and casting the
 * three Object fields to the types that kind expects. Kind 0 commits an int array and then sets a
 * boolean state to false, kind 1 chains two click callbacks gated by a phase, and every other kind
 * hands a coroutine scope and spec to an OverscrollBounceState.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;
import com.example.schedule.util.WheelLogic;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/** 带状态的无参回调，按 kind 执行不同动作。 */
public final class HapticStateAction implements Function0 {

    /**
     * 不同 kind 含义：
     *   0 = 触感反馈后提交选中下标，并关闭弹层状态
     *   1 = 阶段为 AVAILABLE 时先调用 primary，再调用 secondary
     *   其余 = 把协程作用域与回弹参数写入 OverscrollBounceState
     */
    public final int kind;

    /**
     * The three fields are untyped, so a type that does not match the chosen kind fails with
     * ClassCastException only when invoke runs, not at construction.
     */
    public final Object primary;
    public final Object secondary;
    public final Object extra;

    public HapticStateAction(Object primary, Object secondary, Object extra, int kind) {
        this.kind = kind; this.primary = primary; this.secondary = secondary; this.extra = extra;
    }


    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object primary = this.primary;
        Object secondary = this.secondary;
        Object extra = this.extra;
        switch (kind) {
            case 0: {
                Function1 function = (Function1) primary;
                int[] indices = (int[]) secondary;
                MutableState state = (MutableState) extra;
                // Feedback fires before the callback, and the state is set to false only after the
                // callback returns; if the callback throws, the state stays unchanged.
                Haptics.tapMedium();
                function.invoke(indices);
                List weekdayLabels = WheelLogic.INSTANCE.getWeekdayLabels();
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 1: {
                Function0 noticeClick = (Function0) primary;
                Function0 undoClick = (Function0) secondary;
                MutableState phaseState = (MutableState) extra;
                // noticeClick may be null and is then skipped, while undoClick is always invoked
                // and must not be null. Phase is compared by identity, which works because enum
                // constants are singletons.
                if ((Phase) phaseState.getValue() == Phase.AVAILABLE && noticeClick != null) {
                    noticeClick.invoke();
                }
                undoClick.invoke();
                return unit;
            }
            default: {
                OverscrollBounceState s = (OverscrollBounceState) primary;
                CoroutineScope scope = (CoroutineScope) secondary;
                OverscrollBounceSpec spec = (OverscrollBounceSpec) extra;
                // Only stores the references; nothing is launched on the scope here.
                s.scope = scope;
                s.spec = spec;
                return unit;
            }
        }
    }
}
