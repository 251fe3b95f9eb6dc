/*
 * Binds an int index to a one-argument callback, giving a no-argument action; the index is boxed
 * to an Integer when it is passed.
 */
package com.example.schedule.ui.campus;

import com.example.schedule.util.Haptics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticIntCallback implements Function0 {

    // Variant 0 also gives haptic feedback before passing the index on.
    public final int kind;

    public final Function1 onSelect;
    public final int index;

    /**
     * The first int is the index and the second is kind.
     */
    public HapticIntCallback(int i, int i2, Function1 function1) {
        this.kind = i2;
        this.onSelect = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                java.util.List<java.lang.String> list = CampusAuditScreenKt.tabTitles;
                Haptics.tapLight();
                // The haptic tap happens before the callback, so the feedback fires even if the
                // callback then throws.
                this.onSelect.invoke(Integer.valueOf(this.index));
                return kotlin.Unit.INSTANCE;
            case 1:
                // Kind 1 and every other value skip the haptic tap and only pass the index on.
                this.onSelect.invoke(Integer.valueOf(this.index));
                return kotlin.Unit.INSTANCE;
            default:
                this.onSelect.invoke(Integer.valueOf(this.index));
                return kotlin.Unit.INSTANCE;
        }
    }
}
