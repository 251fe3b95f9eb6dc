/*
 * Callback with no arguments that always returns Boolean.TRUE; the BaseSpacing value it reads
 * plays no part in that result.
 */
package com.example.schedule.ui.home.style;

import kotlin.jvm.functions.Function0;

public final class NavigateBackAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // reading the field makes sure HomeStyleKt is initialised
        float spacing = HomeStyleKt.BaseSpacing;
        return Boolean.TRUE;
    }
}
