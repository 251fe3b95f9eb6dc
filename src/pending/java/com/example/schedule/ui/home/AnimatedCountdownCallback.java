/*
 * Tap callbacks for a row that shares an Animatable offset, a coroutine scope and a finish
 * callback; which constructor was used decides the behavior. Variant 0 (onFinished first) always
 * animates the offset back to 0 and then calls onFinished. Variant 1 (animatable first) does one
 * or the other, never both.
 */
package com.example.schedule.ui.home;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class AnimatedCountdownCallback implements Function0 {
    public final int $switch;
    public final Animatable $animatable;
    public final Function0 $onFinished;
    public final CoroutineScope $scope;

    public AnimatedCountdownCallback(Animatable animatable, Function0 onFinished, CoroutineScope scope) {
        super();
        // The constructor with the animatable first always sets variant 1, the branch that chooses
        // between sliding back and finishing.
        this.$switch = 1;
        this.$animatable = animatable;
        this.$onFinished = onFinished;
        this.$scope = scope;
    }

    public AnimatedCountdownCallback(Function0 onFinished, CoroutineScope scope, Animatable animatable) {
        super();
        this.$switch = 0;
        this.$onFinished = onFinished;
        this.$scope = scope;
        this.$animatable = animatable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Function0 onFinished = this.$onFinished;
        CoroutineScope scope = this.$scope;
        Animatable animatable = this.$animatable;
        switch (this.$switch) {
            case 0:
                // onFinished is called in the same invoke, right after animateOffsetTo returns.
                HomeCountdownKt.animateOffsetTo(0.0F, animatable, scope);
                onFinished.invoke();
                return Unit.INSTANCE;
            default:
                // while the item is swiped open, a tap only slides it back
                if (((Number) animatable.d()).floatValue() < -1.0F) {
                    HomeCountdownKt.animateOffsetTo(0.0F, animatable, scope);
                } else {
                    onFinished.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
