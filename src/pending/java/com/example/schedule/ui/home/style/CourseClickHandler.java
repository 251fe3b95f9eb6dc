/*
 * Click callback that wraps the stored value and result callback in a fresh
 * CountdownValueProvider, then asks the anchor to expand at the stored position with it.
 */
package com.example.schedule.ui.home.style;

import com.example.schedule.ui.components.ExpandAnchor;
import com.example.schedule.ui.home.CountdownValueProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CourseClickHandler implements Function0 {
    public final ExpandAnchor anchor;
    public final long position;
    public final Function1 onResult;
    public final long value;

    public CourseClickHandler(ExpandAnchor anchor, long position, Function1 onResult, long value) {
        this.anchor = anchor;
        this.position = position;
        this.onResult = onResult;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // reading the field makes sure HomeStyleKt is initialised
        float spacing = HomeStyleKt.BaseSpacing;
        // A new provider is built on every click, so no provider object is shared between clicks;
        // the return value is always Unit.
        CountdownValueProvider provider = new CountdownValueProvider(this.value, this.onResult);
        this.anchor.expand(this.position, provider);
        return Unit.INSTANCE;
    }
}
