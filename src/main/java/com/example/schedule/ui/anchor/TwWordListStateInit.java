/*
 * Function0 that returns Unit.INSTANCE for kinds 0, 1 and 2. For any other kind it returns what
 * SnapshotStateKt.h gives for an empty string.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TwWordListStateInit implements Function0 {
    public final int kind;

    public TwWordListStateInit(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        // Callers should expect a non-Unit result only when kind is negative or greater than 2.
        switch (kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                {
                    List list = TwWordListScreenKt.filterOptions;
                    result = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                    break;
                }
        }
        return result;
    }
}
