/*
 * Maps an item index to a scale. Only highlightedIndex gets scale and every other index gets 1.0,
 * so highlightedIndex 2 with scale 1.2 gives 1.2 for index 2 and 1.0 elsewhere.
 */
package com.example.schedule.navigation;

import kotlin.jvm.functions.Function1;

public final class HighlightScaleFunction implements Function1 {

    public final int highlightedIndex;

    public final float scale;

    public HighlightScaleFunction(int highlightedIndex, float scale) {
        this.highlightedIndex = highlightedIndex;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object index) {
        return Float.valueOf(((Integer) index).intValue() == this.highlightedIndex ? this.scale : 1.0f);
    }
}
