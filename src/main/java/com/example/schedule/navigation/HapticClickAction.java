/*
 * Built per tab with that tab's index and its selection state at build time. invoke checks that
 * stored flag, not live state.
 */
package com.example.schedule.navigation;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Tab press callback: unless already selected, gives haptic feedback and reports the tab index. */
public final class HapticClickAction implements Function0 {
    public final int kind;
    /**
     * A snapshot taken when the callback was built. If the tab becomes selected later and no new
     * instance is made, presses still fire the haptic tap and onSelect.
     */
    public final boolean selected;
    public final Function1 onSelect;
    public final int index;

    public HapticClickAction(boolean selected, Function1 onSelect,
                             int index, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.onSelect = onSelect;
        this.index = index;
    }

    // -- Haptic-feedback tab press callback --//
    @Override
    public final Object invoke() {
        Object result = Unit.INSTANCE;
        // Kind 0, kind 1 and every other value run identical code. tapLight runs before onSelect,
        // so the tap happens even if onSelect throws.
        switch (this.kind) {

            case 0:
                if (!this.selected) {
                    Haptics.tapLight();
                    this.onSelect.invoke(this.index);
                }
                return result;
            case 1:
                if (!this.selected) {
                    Haptics.tapLight();
                    this.onSelect.invoke(this.index);
                }
                return result;
            default:
                if (!this.selected) {
                    Haptics.tapLight();
                    this.onSelect.invoke(this.index);
                }
                return result;
        }
    }
}
