/*
 * One-argument function that stores its Integer argument into the target int state. All four
 * variant branches perform that same write.
 */
package com.example.schedule.ui.ink;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetIntValueFunction implements Function1 {
    public final int variant;
    public final MutableIntState target;

    public SetIntValueFunction(int i, MutableIntState mutableIntState) {
        this.variant = i;
        this.target = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        MutableIntState mutableIntState = this.target;
        switch (i) {
            case 0:
                mutableIntState.setIntValue(((Integer) obj).intValue());
                return unit;
            case 1:
                mutableIntState.setIntValue(((Integer) obj).intValue());
                return unit;
            case 2:
                mutableIntState.setIntValue(((Integer) obj).intValue());
                return unit;
            default:
                mutableIntState.setIntValue(((Integer) obj).intValue());
                return unit;
        }
    }
}
