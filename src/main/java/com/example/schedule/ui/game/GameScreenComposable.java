/*
 * Calls one game screen composable with the captured navController and GomoViewModel when invoked
 * as a Function2 on a Composer and an Integer. The kind fixed at construction picks the screen: 0
 * is avatar edit, 1 is the lobby, 2 and 3 are play, 4 and 5 are the result, 6 and 7 are
 * NusvGameScreen, and anything else is NusvLobbyScreen. Every branch passes changedFlags with bit
 * 0 set through RecomposeScopeImplKt.a, passes defaultFlags unchanged, and returns Unit.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.example.schedule.ui.lambdas.NusvGameScreenKt;
import com.example.schedule.ui.lambdas.NusvLobbyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition callback for the game screens; the kind selects the screen. */
public final class GameScreenComposable implements Function2 {
    /**
     * Read only by the switch in invoke. Pairs such as 2 and 3 lead to identical calls, so either
     * value of a pair gives the same screen.
     */
    public final int kind;
    public final NavController navController;
    public final GomoViewModel model;
    /**
     * Bits captured from the original call. invoke ORs in 1 before handing them to
     * RecomposeScopeImplKt.a, so the value passed there always has bit 0 set.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the last argument of every screen call.
     */
    public final int defaultFlags;

    public GameScreenComposable(NavController navController, GomoViewModel model, int changedFlags,
            int defaultFlags, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.model = model;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int defaultFlags = this.defaultFlags;
        GomoViewModel model = this.model;
        NavController navController = this.navController;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: with changedFlags 6, the screen call receives
                // RecomposeScopeImplKt.updateChangedFlags(7), and defaultFlags goes through as is.
                GameAvatarEditScreenKt.GameAvatarEditScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GameLobbyScreenKt.GameLobbyScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Kinds 2 and 3 both end in the same GamePlayScreen call with the same arguments.
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GamePlayScreenKt.GamePlayScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GamePlayScreenKt.GamePlayScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Kinds 4 and 5 both end in the same GameResultScreen call.
            case 4: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GameResultScreenKt.GameResultScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GameResultScreenKt.GameResultScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Kinds 6 and 7 both call NusvGameScreen, and they pass it the GomoViewModel held by
            // this object.
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NusvGameScreenKt.NusvGameScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NusvGameScreenKt.NusvGameScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Every kind outside 0 to 7, including negative values, shows NusvLobbyScreen.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NusvLobbyScreenKt.NusvLobbyScreen(navController, model, composer,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
        }
    }
}
