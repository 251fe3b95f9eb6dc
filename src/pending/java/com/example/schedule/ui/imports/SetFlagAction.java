/*
 * Callback that writes a fixed Boolean into a shared MutableState, so any composable reading that
 * state recomposes with the new value. The kind alone decides which Boolean is written, and the
 * callback always returns Unit.
 */
package com.example.schedule.ui.imports;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int kind;
    public final MutableState flagState;

    public SetFlagAction(int kind, MutableState flagState) {
        this.kind = kind;
        this.flagState = flagState;
    }

        @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        MutableState flagState = this.flagState;
        // Kinds 1 and 2 write true; kinds 0, 3 and 4 write false. Every other value falls to the
        // default branch, which also writes false.
        switch (kind) {
            case 0: {
                // Only kind 0 gives haptic feedback, and the tap fires before the state write.
                Haptics.tapLight();
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.FALSE);
                break;
            }
            case 1: {
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.TRUE);
                break;
            }
            case 2: {
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.TRUE);
                break;
            }
            case 3: {
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.FALSE);
                break;
            }
            case 4: {
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.FALSE);
                break;
            }
            default: {
                List items = ImportScreenKt.itemList;
                flagState.setValue(Boolean.FALSE);
                break;
            }
        }
        return unit;
    }
}
