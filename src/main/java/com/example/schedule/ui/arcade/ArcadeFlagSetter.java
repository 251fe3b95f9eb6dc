/*
 * Writes a fixed Boolean into the MutableState captured at construction each time it is invoked.
 * The value depends on classId, and the result is Unit.
 */
package com.example.schedule.ui.arcade;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 设置传入的布尔状态：classId 0–2 置为 false，其余置为 true。
 */
public final class ArcadeFlagSetter implements Function0 {
    public final int classId;
    public final MutableState flagState;

    /**
     * The state must hold a Boolean, because it is written through a MutableState<Boolean>
     * reference without any check.
     */
    public ArcadeFlagSetter(int classId, MutableState state) {
        this.classId = classId;
        this.flagState = state;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        // classId 0, 1 and 2 all write false. 3 writes true, and so does any other value, for
        // example 8, which falls to the last branch.
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    if (classId != 3) {
                        List chatPresets2 = ArcadeGameScreenKt.chatPresets;
                        // The branches for 0 and 3 call the state showSurrenderDialog and the
                        // others call it summonCooldown, but every branch writes the same captured
                        // field.
                        final MutableState<Boolean> summonCooldown = this.flagState;
                        summonCooldown.setValue(Boolean.TRUE);
                        unit = Unit.INSTANCE;
                    } else {
                        List chatPresets2 = ArcadeGameScreenKt.chatPresets;
                        final MutableState<Boolean> showSurrenderDialog = this.flagState;
                        showSurrenderDialog.setValue(Boolean.TRUE);
                        unit = Unit.INSTANCE;
                    }
                } else {
                    List chatPresets2 = ArcadeGameScreenKt.chatPresets;
                    final MutableState<Boolean> summonCooldown2 = this.flagState;
                    summonCooldown2.setValue(Boolean.FALSE);
                    unit = Unit.INSTANCE;
                }
            } else {
                List chatPresets3 = ArcadeGameScreenKt.chatPresets;
                final MutableState<Boolean> summonCooldown2 = this.flagState;
                summonCooldown2.setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
            }
        } else {
            List chatPresets = ArcadeGameScreenKt.chatPresets;
            final MutableState<Boolean> showSurrenderDialog = this.flagState;
            showSurrenderDialog.setValue(Boolean.FALSE);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
