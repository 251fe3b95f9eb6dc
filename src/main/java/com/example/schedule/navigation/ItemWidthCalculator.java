/*
 * Returns the width for each tab as a Float. It subtracts fixed insets and the gaps between tabs
 * from the total width, divides by the tab count, then removes the padding on both sides. Kinds 0
 * and 1 subtract the same inset total; any other kind subtracts a larger one.
 */
package com.example.schedule.navigation;

import kotlin.jvm.functions.Function2;

/** Computes the width of one tab item from the bar width and the tab count. */
public final class ItemWidthCalculator implements Function2 {
    public final int kind;
    public final float spacing;
    public final float itemPadding;

    public ItemWidthCalculator(float spacing, float itemPadding,
                               int kind) {
        this.kind = kind;
        this.spacing = spacing;
        this.itemPadding = itemPadding;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        switch (kind) {

            case 0: {
                float totalWidth = ((Float) p1).floatValue();
                int currentTabCount = ((Integer) p2).intValue();
                // n tabs have n - 1 gaps, so with one tab this term is zero.
                float totalSpacing = this.spacing * (float) (currentTabCount - 1);
                // With spacing 8 and itemPadding 6, a width of 360 and 4 tabs gives (360 - 20 - 10
                // - 24) / 4 = 76.5, returned as 64.5. A count of 0 does not throw; the float
                // division yields an infinite or NaN width.
                float itemWidthExact = (totalWidth - 20.0f - 10.0f - totalSpacing) / (float) currentTabCount;
                return Float.valueOf(itemWidthExact - this.itemPadding * 2.0f);
            }
            case 1: {
                float totalWidth = ((Float) p1).floatValue();
                int currentTabCount = ((Integer) p2).intValue();
                float totalSpacing = this.spacing * (float) (currentTabCount - 1);
                float itemWidthExact = (totalWidth - 20.0f - 10.0f - totalSpacing) / (float) currentTabCount;
                return Float.valueOf(itemWidthExact - this.itemPadding * 2.0f);
            }
            default: {
                float totalWidth = ((Float) p1).floatValue();
                int currentTabCount = ((Integer) p2).intValue();
                float totalSpacing = this.spacing * (float) (currentTabCount - 1);
                // The same steps with 16 in place of 10, so those inputs give 75 and return 63.
                // The result goes negative when the bar is narrow.
                float itemWidthExact = (totalWidth - 20.0f - 16.0f - totalSpacing) / (float) currentTabCount;
                return Float.valueOf(itemWidthExact - this.itemPadding * 2.0f);
            }
        }
    }
}
