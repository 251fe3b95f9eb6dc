/*
 * Restart lambda for composables that take a Function0 plus a composable content slot. Variant 0
 * replays LoginDialog, and any other variant replays PaletteCard from the settings palette code.
 * The slot lambda stored as captureB is passed as is, so the same content instance is reused each
 * time Compose restarts this scope.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.settings.PaletteCommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes a composable that takes a callback and a content slot:
 * LoginDialog for variant 0, PaletteCommonKt.PaletteCard otherwise.
 */
public final class ScoreSlotComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final Function0<Unit> captureA;
    /**
     * A composable lambda of the same Function2<Composer, Integer, Unit> shape as this class.
     */
    public final Function2<Composer, Integer, Unit> captureB;
    public final int changed;

    /**
     * Variant is the last argument, and passing 0 or any other value alone chooses the target
     * composable.
     */
    public ScoreSlotComposable(Function0<Unit> captureA, Function2<Composer, Integer, Unit> captureB,
                               int changed, int variant) {
        this.variant = variant;
        this.captureA = captureA;
        this.captureB = captureB;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        switch (variant) {
            case 0:
                ScoreScreenKt.LoginDialog(captureA, captureB,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
            default:
                PaletteCommonKt.PaletteCard(captureA, captureB,
                        composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
