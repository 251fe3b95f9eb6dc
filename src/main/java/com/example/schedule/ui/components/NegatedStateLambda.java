/*
 * On every call, passes the negation of the captured flag to SnapshotStateKt.mutableStateOf and
 * returns the new state; for example, a captured true passes false.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

/**
 * Creates a state holding the inverse of the captured flag.
 */
public final class NegatedStateLambda implements Function0 {

    public final boolean negate;

    public NegatedStateLambda(boolean negate) {
        this.negate = negate;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(!negate, SnapshotStateKt.structuralEqualityPolicy());
    }
}
