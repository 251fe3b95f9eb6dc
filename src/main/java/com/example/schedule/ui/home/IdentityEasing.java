/*
 * An Easing that returns progress unchanged, giving linear motion: 0.25 in gives 0.25 out, and
 * values outside 0 to 1 pass through as they are.
 */
package com.example.schedule.ui.home;

import androidx.compose.animation.core.Easing;

public final class IdentityEasing implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        return fraction;
    }
}
