/*
 * Click or dismiss handler that writes one fixed value, chosen by $kind, into a shared
 * MutableState. $kind 0 to 3 write false, 4 and 9 write null, and every other value writes true.
 * Only 0 and 11 add a light haptic tap first.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BooleanFlagSetter implements Function0<Unit> {
    public final int $kind;
    /**
     * The same instance may be written false, true or null depending on $kind, so readers cannot
     * assume it only ever holds a Boolean.
     */
    public final MutableState state;

    public BooleanFlagSetter(int kind, MutableState state) {
        this.$kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            // The only false-writing case with haptic feedback; $kind 1 to 3 write false silently.
            case 0:
                Haptics.tapLight();
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.state.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return unit;
            // Writes null rather than false, leaving the state holding no Boolean at all.
            case 4:
                this.state.setValue(null);
                return unit;
            // From here on every case except 9 writes true; 5 to 8 differ only in $kind, not in
            // effect.
            case 5:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 6:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 7:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 8:
                this.state.setValue(Boolean.TRUE);
                return unit;
            // Second null-writing case, identical to $kind 4.
            case 9:
                this.state.setValue(null);
                return unit;
            // $kind 10 writes true silently, like 5 to 8.
            case 10:
                this.state.setValue(Boolean.TRUE);
                return unit;
            // The only true-writing case with a light haptic tap.
            case 11:
                Haptics.tapLight();
                this.state.setValue(Boolean.TRUE);
                return unit;
            // $kind 12 to 27 and the default all write true with no haptic tap, so any $kind above
            // 27 or below 0 behaves like them.
            case 12:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 14:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 15:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 18:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 21:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 23:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 25:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 26:
                this.state.setValue(Boolean.TRUE);
                return unit;
            case 27:
                this.state.setValue(Boolean.TRUE);
                return unit;
            default:
                this.state.setValue(Boolean.TRUE);
                return unit;
        }
    }
}
