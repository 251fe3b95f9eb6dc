/*
 * Binds a stored string to a one-argument callback, giving a no-argument action that can be handed
 * to code expecting a Function0.
 */
package com.example.schedule.ui.campus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithStringCallback implements Function0 {

    // Both variants pass the stored value to the callback.
    public final int kind;

    public final Function1 onSelect;
    public final String value;

    /**
     * Unlike the sibling classes, this takes kind first, then the value, then the callback.
     */
    public InvokeWithStringCallback(int i, String str, Function1 function1) {
        this.kind = i;
        this.onSelect = function1;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                java.util.List<java.lang.String> list = CampusAuditScreenKt.tabTitles;
                // Returns Unit whatever the callback returns; the callback's own result is
                // dropped.
                this.onSelect.invoke(this.value);
                return kotlin.Unit.INSTANCE;
            default:
                java.util.List<java.lang.String> list2 = CampusAuditScreenKt.tabTitles;
                this.onSelect.invoke(this.value);
                return kotlin.Unit.INSTANCE;
        }
    }
}
