/*
 * Zero-argument callback that hands its coroutine scope and a new
 * NoticeGesturesKt$SwipeToDeleteRow$1$4$1$1$1 instance, built from the captured Animatable and
 * target offset, to BuildersKt.c, then returns Unit.
 */
package com.example.schedule.ui.notice;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SwipeLaunchAction implements Function0 {
    public final CoroutineScope $scope;
    public final Animatable $animatable;
    public final float $targetOffset;

    /**
     * Arguments arrive as offset, animatable, scope. Each call builds a fresh object from the same
     * animatable and offset.
     */
    public SwipeLaunchAction(float f, Animatable animatable, CoroutineScope coroutineScope) {
        this.$scope = coroutineScope;
        this.$animatable = animatable;
        this.$targetOffset = f;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BuildersKt.c(this.$scope, null, null, new NoticeGesturesKt$SwipeToDeleteRow$1$4$1$1$1(this.$animatable, this.$targetOffset, null), 3);
        return Unit.INSTANCE;
    }
}
