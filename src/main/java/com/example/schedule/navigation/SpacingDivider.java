/*
 * Each kind removes a different fixed amount before the split. The division is in floating point,
 * so any remainder is kept as a fraction.
 */
package com.example.schedule.navigation;

import kotlin.jvm.functions.Function2;

/** Splits the bar width, minus the variant's fixed insets, evenly across the tabs. */
public final class SpacingDivider implements Function2 {
    public final int kind;

    public SpacingDivider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {

            case 0:
                // For a width of 360 and 4 tabs, the kinds give 88 (kind 0), 80 (kind 1), 82
                // (kinds 2 and 3) and 90 (kind 4 and any other value). A count of 0 yields an
                // infinite or NaN result instead of throwing.
                return Float.valueOf((((Float) p1).floatValue() - 8.0f) / ((Integer) p2).intValue());
            case 1:
                float barWidthPx = ((Float) p1).floatValue(); int tabCount = ((Integer) p2).intValue();
                return Float.valueOf((barWidthPx - 32.0f - 8.0f) / (float) tabCount);
            case 2:
                return Float.valueOf((((Float) p1).floatValue() - 32.0f) / ((Integer) p2).intValue());
            case 3:
                return Float.valueOf((((Float) p1).floatValue() - 32.0f) / ((Integer) p2).intValue());
            case 4:
                return Float.valueOf(((Float) p1).floatValue() / ((Integer) p2).intValue());
            default:
                return Float.valueOf(((Float) p1).floatValue() / ((Integer) p2).intValue());
        }
    }
}
