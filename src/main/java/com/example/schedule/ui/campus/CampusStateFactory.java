/*
 * A no-argument function whose result depends on identity: cases 0 and 1 return mutableStateOf
 * called with 1 or 0, and case 2 and every other value return Unit.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.SnapshotStateKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CampusStateFactory implements Function0 {
    /**
     * Selects the branch in invoke. Any value other than 0, 1 or 2, including a negative one,
     * reaches the default and yields Unit.
     */
    public final int identity;

    public CampusStateFactory(int i) {
        this.identity = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.identity) {
            case 0:
                // Reading the field makes sure CampusAuditScreenKt is initialized first.
                List tabTitles = CampusAuditScreenKt.tabTitles;
                return SnapshotStateKt.mutableStateOf(1, SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                List tabTitles2 = CampusAuditScreenKt.tabTitles;
                return SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                List tabTitles3 = CampusAuditScreenKt.tabTitles;
                return unit;
            default:
                return unit;
        }
    }
}
