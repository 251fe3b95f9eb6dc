/*
 * Restarts one of five loader or progress composables with the size, modifier and flags it was
 * built with, so Compose can call it again when that scope must recompose. The constructor fixes
 * kind, size, modifier, intArg and changedFlags. invoke receives the Composer and an Integer, and
 * the switch on kind picks the callee. Every kind outside 0 to 3 falls to LiquidProgressBar.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.home.style.TodayFlowStyleKt;
import com.example.schedule.ui.vocab.VocabScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** 重组回调：按 kind 以 size 与 Modifier 重新调用对应的加载/进度 Composable。 */
public final class SizedComposableLambda implements Function2 {

    // kind=0: LoaderUIKt.SpinLoader
    // kind=1: SpaceUIKt.wormSpinner
    // kind=2: SpaceUIKt.orbitSpinner
    // kind=3: TodayFlowStyleKt.flowProgressBar
    // 其余:   VocabScreenKt.LiquidProgressBar

    public final int kind;

    /**
     * Passed as the first argument to every callee and never changed between invocations.
     */
    public final float size;
    public final Modifier modifier;
    public final int intArg;
    /**
     * Flags from the original call. Each restart ORs in 1, setting the lowest bit, which Compose
     * reads as a forced recomposition, before updateChangedFlags rewrites them for the new call.
     */
    public final int changedFlags;

    /**
     * The two constructors differ only in parameter order and store the same five fields, so
     * either one yields the same behavior.
     */
    public SizedComposableLambda(Modifier modifier, float size, int changedFlags, int intArg, int kind) {
        this.kind = kind; this.modifier = modifier; this.size = size; this.intArg = intArg; this.changedFlags = changedFlags;
    }
    public SizedComposableLambda(float size, Modifier modifier, int changedFlags, int intArg, int kind) {
        this.kind = kind; this.size = size; this.modifier = modifier; this.intArg = intArg; this.changedFlags = changedFlags;
    }


    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Modifier modifier = this.modifier;
        float size = this.size;
        int intArg = this.intArg;
        int changedFlags = this.changedFlags;
        // kind is final, so one instance always restarts the same composable; for example, kind 2
        // always calls orbitSpinner and kind 7 calls LiquidProgressBar.
        switch (kind) {
            case 0: {
                // The Integer argument is unboxed and dropped; a non-Integer throws
                // ClassCastException and null throws NullPointerException before the callee runs.
                Composer composer = (Composer) first; ((Integer) second).intValue();
                LoaderUIKt.SpinLoader(size, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg, composer, modifier);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) first; ((Integer) second).intValue();
                SpaceUIKt.wormSpinner(size, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg, composer, modifier);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) first; ((Integer) second).intValue();
                SpaceUIKt.orbitSpinner(size, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg, composer, modifier);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) first; ((Integer) second).intValue();
                TodayFlowStyleKt.flowProgressBar(size, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg, composer, modifier);
                return unit;
            }
            default: {
                Composer composer = (Composer) first; ((Integer) second).intValue();
                VocabScreenKt.LiquidProgressBar(size, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg, composer, modifier);
                return unit;
            }
        }
    }
}
