/*
 * Restarts one of ten switch or checkbox composables when Compose recomposes the scope; all of
 * them share one signature of checked state, change callback and Modifier. The constructor fixes
 * kind and all arguments, and invoke maps kind to the callee through a switch in which 9, anything
 * higher and any negative value reach NeumorphicSwitch. Because every callee takes identical
 * arguments, the stored values pass through untouched.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** 重组回调：按 kind 重新调用对应皮肤的开关/复选框 Composable。 */
public final class SwitchSkinComposable implements Function2 {

    // ---- kind 含义（参数均为 Boolean、Function1(onChange)、Modifier）----
    // kind=0: SpaceUIKt.skinSwitch
    // kind=1: SpaceUIKt.ledSwitch
    // kind=2: SpaceUIKt.themedCheckbox
    // kind=3: SwitchSkinsKt.SpaceSwitch
    // kind=4: SwitchSkinsKt.MinimalSwitch
    // kind=5: SwitchSkinsKt.UiverseSwitch
    // kind=6: SwitchSkinsKt.BouncySwitch
    // kind=7: SwitchSkinsKt.LiquidSwitch
    // kind=8: SwitchSkinsKt.OnOffSwitch
    // 其余:   SwitchSkinsKt.NeumorphicSwitch

    public final int kind;

    /**
     * The checked state at construction time. It is passed on unchanged, so the restarted switch
     * shows the same value until a new instance replaces this one.
     */
    public final boolean flag;

    /**
     * Passed through as the change handler; invoke never calls it itself.
     */
    public final Function1 callback;

    public final Modifier modifier;

    /**
     * Forwarded as the last argument to the callee and never altered here.
     */
    public final int intArg;

    /**
     * Flags from the original call. Each restart ORs in 1, the lowest changed bit, which Compose
     * reads as forced, and passes the result through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * The parameter order differs from the field order: changedFlags comes before intArg, and kind
     * comes last.
     */
    public SwitchSkinComposable(boolean flag, Function1 callback, Modifier modifier, int changedFlags, int intArg, int kind) {
        this.kind = kind; this.flag = flag; this.callback = callback; this.modifier = modifier; this.changedFlags = changedFlags; this.intArg = intArg;
    }


    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        boolean flag = this.flag;
        Function1 callback = this.callback;
        Modifier modifier = this.modifier;
        int intArg = this.intArg;
        // For example, kind 4 calls MinimalSwitch, kind 8 calls OnOffSwitch, and kind 12 or -1
        // falls to NeumorphicSwitch.
        switch (kind) {
            case 0: {
                // The Integer argument is unboxed and dropped; null or a non-Integer throws before
                // the switch is drawn.
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                // Every branch uses the argument order flag, callback, modifier, composer, flags,
                // intArg, so a new skin must accept the same order.
                SpaceUIKt.skinSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 1: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SpaceUIKt.ledSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 2: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SpaceUIKt.themedCheckbox(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 3: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.SpaceSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 4: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.MinimalSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 5: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.UiverseSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 6: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.BouncySwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 7: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.LiquidSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            case 8: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.OnOffSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
            default: {
                Composer composer = (Composer) o; ((Integer) o1).intValue();
                SwitchSkinsKt.NeumorphicSwitch(flag, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), intArg);
                return unit;
            }
        }
    }
}
