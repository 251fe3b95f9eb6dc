/*
 * Settles a swiped card. It reads the current offset from the Number returned by animatable.d(),
 * then calls HomeCountdownKt.animateSwipeTo in scope with a target of either 0 or minus distance.
 */
package com.example.schedule.ui.home;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SwipeCountdownAction implements Function0 {
    public final Animatable animatable;
    public final float distance;
    public final CoroutineScope scope;

    public SwipeCountdownAction(float distance, Animatable animatable, CoroutineScope scope) {
        this.animatable = animatable;
        this.distance = distance;
        this.scope = scope;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Animatable animatable = this.animatable;
        float offset = ((Number) animatable.d()).floatValue();
        // With distance 200 the target is -200 and the threshold is -90: an offset of -120 goes to
        // -200, while -50 or any positive offset goes back to 0.
        float fullOffset = -distance;
        // Past 45% of the width the card slides fully out, otherwise it snaps back.
        HomeCountdownKt.animateSwipeTo(!(offset < 0.45F * fullOffset) ? 0.0F : fullOffset, animatable, scope);
        return Unit.INSTANCE;
    }
}
