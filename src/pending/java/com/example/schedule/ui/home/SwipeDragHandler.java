/*
 * Receives each drag event for a swipeable countdown card as a PointerInputChange and a Float
 * amount. It calls a() on the change, then wraps the animatable, the amount and distance in a
 * HomeCountdownKt$SwipeToDeleteCountdown$1$1$3$1 block and hands that block, with scope, to
 * BuildersKt.c before returning Unit.
 */
package com.example.schedule.ui.home;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SwipeDragHandler implements Function2 {
    public final CoroutineScope scope;
    public final Animatable animatable;
    public final float distance;

    public SwipeDragHandler(float distance, Animatable animatable, CoroutineScope scope) {
        this.scope = scope;
        this.animatable = animatable;
        this.distance = distance;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object changeArg, Object dragArg) {
        PointerInputChange change = (PointerInputChange) changeArg;
        // dragArg must be a non-null Float; null fails the unboxing and any other type fails the
        // cast.
        float dragAmount = (Float) dragArg;
        change.a();
        HomeCountdownKt$SwipeToDeleteCountdown$1$1$3$1 block = new HomeCountdownKt$SwipeToDeleteCountdown$1$1$3$1(
                animatable, dragAmount, distance, null);
        BuildersKt.c(scope, null, null, block, 3);
        return Unit.INSTANCE;
    }
}
