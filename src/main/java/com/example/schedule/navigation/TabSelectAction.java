/*
 * Click handler for one navigation tab. When the tapped index differs from the current one it
 * plays a light haptic and reports the index to onSelect. Tapping the already selected tab does
 * nothing.
 */
package com.example.schedule.navigation;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TabSelectAction implements Function0<Unit> {

    public final int index;
    public final int current;
    public final Function1 onSelect;

    public TabSelectAction(int index, int current, Function1 onSelect) {
                                                this.index = index;
                this.current = current;
                this.onSelect = onSelect;
        }

        @Override
        public Unit invoke() {
                                                                        // Example: index 2 with current 2 skips both the
                                                                        // haptic and onSelect, while index 1 with current 2
                                                                        // calls onSelect with 1.
                                                                        if (this.index != this.current) {
                        Haptics.tapLight();
                        this.onSelect.invoke(Integer.valueOf(this.index));
                    }
                return Unit.INSTANCE;
            }
}
