/*
 * Handles one pointer update for a swipe-to-delete row: it consumes the pointer change, then hands
 * a new block built from the movement amount, the shared offset Animatable and the row width to
 * BuildersKt.c together with scope.
 */
package com.example.schedule.ui.notice;

import androidx.compose.animation.core.Animatable;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SwipeToDeleteAnimationLambda implements Function2 {
    public final CoroutineScope scope;

    public final Animatable offset;

    public final float width;

    public SwipeToDeleteAnimationLambda(float width, Animatable offset, CoroutineScope scope) {
        this.scope = scope;
        this.offset = offset;
        this.width = width;
    }

    @Override
    public Object invoke(Object change, Object amount) {
        PointerInputChange change2 = (PointerInputChange) change;
        float amount2 = (Float) amount;
        Unit ret = Unit.INSTANCE;
        // Consuming the change first keeps other pointer handlers that check consumption from
        // acting on the same movement.
        change2.consume();
        NoticeGesturesKt$SwipeToDeleteRow$1$4$1$3$1 anon = new NoticeGesturesKt$SwipeToDeleteRow$1$4$1$3$1(offset, amount2, width, null);
        BuildersKt.c(scope, null, null, anon, 3);
        return ret;
    }
}
