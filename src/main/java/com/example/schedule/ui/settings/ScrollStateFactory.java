/*
 * Produces a value on every call, chosen by kind: Unit for 0 and 1, the result of
 * SnapshotStateKt.mutableStateOf(null) for 2, and a new ScrollState at 0 for 3 and every other kind.
 */
package com.example.schedule.ui.settings;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScrollStateFactory implements Function0 {
    // Selects which value is produced.
    public final int kind;

    public ScrollStateFactory(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return unit;
            case 1:
                return unit;
            case 2:
                return SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                // Each call builds a new ScrollState, so separate callers never share a scroll
                // position.
                return new ScrollState(0);
            default:
                return new ScrollState(0);
        }
    }
}
