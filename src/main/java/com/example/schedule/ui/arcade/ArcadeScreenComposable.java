/*
 * Re-runs one of three screen composables when Compose invokes this object with a Composer and an
 * integer key, and classId decides which one. Every branch passes the NavController and
 * ArcadeViewModel captured at construction, along with the saved changed and default flags, so the
 * screen is drawn again with the arguments of its earlier call. The integer key is unboxed but
 * never used, and the result is always Unit.
 */
package com.example.schedule.ui.arcade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.example.schedule.ui.emu.EmuLobbyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 按 classId 重组街机游戏屏、街机大厅或模拟器大厅。
 */
public final class ArcadeScreenComposable implements Function2 {
    public final int classId;
    public final NavController navController;
    public final ArcadeViewModel viewModel;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * The constructor takes classId as its last argument; changed and defaultFlags are stored as
     * given and only adjusted when invoke runs.
     */
    public ArcadeScreenComposable(NavController navController, ArcadeViewModel viewModel, int changed, int defaultFlags, int classId) {
        this.classId = classId;
        this.navController = navController;
        this.viewModel = viewModel;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object composerKey) {
        Unit unit;
        // classId 0 and 1 both draw ArcadeGameScreen, 2 draws ArcadeLobbyScreen, and any other
        // value, for example 7, draws EmuLobbyScreen.
        if (classId != 0) {
            final Composer it = (Composer) composer;
            ((Integer) composerKey).intValue();
            if (classId != 1) {
                if (classId != 2) {
                    // In every branch the lowest bit is set on the saved changed flags before
                    // updateChangedFlags adjusts them; defaultFlags is passed through unchanged.
                    EmuLobbyScreenKt.EmuLobbyScreen(this.navController, this.viewModel, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    unit = Unit.INSTANCE;
                } else {
                    ArcadeLobbyScreenKt.ArcadeLobbyScreen(this.navController, this.viewModel, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                    unit = Unit.INSTANCE;
                }
            } else {
                ArcadeGameScreenKt.ArcadeGameScreen(this.navController, this.viewModel, it, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                unit = Unit.INSTANCE;
            }
        } else {
            final Composer it3 = (Composer) composer;
            ((Integer) composerKey).intValue();
            ArcadeGameScreenKt.ArcadeGameScreen(this.navController, this.viewModel, it3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            unit = Unit.INSTANCE;
        }
        return unit;
    }
}
