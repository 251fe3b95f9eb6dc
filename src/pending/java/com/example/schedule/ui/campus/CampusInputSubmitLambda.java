/*
 * Holds the callback for two unrelated buttons, and the constructor used decides which one. The
 * crash-row form asks the CampusViewModel to delete one crash log, identified by the captured
 * string and the row's id. The submit form reads the text state, a pending value and the snapshot
 * list. It then resets all three and calls the submit function with what it read. The fields are
 * shared between both forms, but their types differ.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.example.schedule.data.campus.CampusCrashRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * Variant 0 deletes a crash row; variant 1 submits the trimmed input and clears the form.
 */
public final class CampusInputSubmitLambda implements Function0 {

    /**
     * Holds a String for variant 0 and a Function3 for variant 1; likewise, extra holds a
     * CampusCrashRow or a MutableState.
     */
    public final Object argument;
    public final Object extra;
    public final MutableState inputState;
    public final Object owner;
    public final int variant;

    public CampusInputSubmitLambda(CampusViewModel campusViewModel, String argument, CampusCrashRow campusCrashRow, MutableState mutableState) {
        this.variant = 0;
        this.owner = campusViewModel;
        this.argument = argument;
        this.extra = campusCrashRow;
        this.inputState = mutableState;
    }

    public CampusInputSubmitLambda(SnapshotStateList snapshotStateList, Function3 onSubmit, MutableState mutableState, MutableState extraState) {
        this.variant = 1;
        this.owner = snapshotStateList;
        this.argument = onSubmit;
        this.inputState = mutableState;
        this.extra = extraState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        MutableState mutableState = this.inputState;
        Object extra = this.extra;
        Object argument = this.argument;
        Object owner = this.owner;
        switch (variant) {
            case 0:
                ((CampusViewModel) owner).deleteCrashLog((String) argument, ((CampusCrashRow) extra).id, new CampusAuditStateSetter(4, mutableState));
                return unit;
            default:
                SnapshotStateList snapshotStateList = (SnapshotStateList) owner;
                Function3 onSubmit = (Function3) argument;
                MutableState extraState = (MutableState) extra;
                String text = StringsKt.c0((String) mutableState.getValue()).toString();
                // Read before clear() below runs; as a PersistentList, it keeps the items present
                // at the click and is what onSubmit receives.
                PersistentList persistentList = snapshotStateList.a().c;
                String pendingValue = (String) extraState.getValue();
                // The form is reset before onSubmit runs, so the inputs are already empty even if
                // the callback throws, and a second click sees empty text.
                mutableState.setValue("");
                extraState.setValue(null);
                snapshotStateList.clear();
                onSubmit.invoke(text, pendingValue, persistentList);
                return unit;
        }
    }
}
