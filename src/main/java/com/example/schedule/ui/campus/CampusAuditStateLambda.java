/*
 * On every call, boxes the captured integer and stores it in the captured state, so repeated calls
 * store the same value again. Only kind 0 plays a light haptic tap before the write.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stores a fixed int in a state; kind 0 also gives haptic feedback.
 */
public final class CampusAuditStateLambda implements Function0 {

    /**
     * Boxed with Integer.valueOf on each call; for example, 2 stores Integer 2 and replaces
     * whatever the state held.
     */
    public final int intValue;
    /**
     * Only 0 adds feedback; 1, 5 or any other value write silently.
     */
    public final int kind;
    public final MutableState state;

    public CampusAuditStateLambda(int value, MutableState mutableState, int kind) {
        this.kind = kind;
        this.intValue = value;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState mutableState = this.state;
        int value = this.intValue;
        switch (kind) {
            case 0:
                Haptics.tapLight();
                List list = CampusAuditScreenKt.tabTitles;
                mutableState.setValue(Integer.valueOf(value));
                return unit;
            default:
                mutableState.setValue(Integer.valueOf(value));
                return unit;
        }
    }
}
