/*
 * Dispatches one Function2 of Composer and changed int to one of seventeen composables that share
 * the same call shape. Mode picks the target: 0 to 6 are loaders in LoaderUIExtraKt, 7 to 9 are
 * loaders in LoaderUIKt, 10 to 15 are home clock docks, and any other value gets the lobby
 * screen's EmberBackground. Every branch passes the captured modifier and default mask unchanged,
 * and the changed mask with its lowest bit set, through updateChangedFlags. Adding a variant needs
 * only a new case with the same call.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.home.HomeClockCreamKt;
import com.example.schedule.ui.home.HomeClockDotMatrixKt;
import com.example.schedule.ui.home.HomeClockFrostedKt;
import com.example.schedule.ui.home.HomeClockGlassKt;
import com.example.schedule.ui.home.HomeClockMoonPhaseKt;
import com.example.schedule.ui.home.HomeClockRingKt;
import com.example.schedule.ui.liar.LiarLobbyScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClockVariantContent implements Function2 {
    /**
     * Selects the composable; any value outside 0 to 15, including a negative one, reaches the
     * default branch.
     */
    public final int mode;
    public final Modifier modifier;
    /**
     * Changed mask from the original call; its lowest bit is set again each time it is reused.
     */
    public final int changedFlags;
    /**
     * Default-argument mask, forwarded without change in every branch.
     */
    public final int defaultFlags;

    /**
     * The constructor order is modifier, changed mask, default mask, mode, so mode comes last even
     * though it is the first field.
     */
    public ClockVariantContent(Modifier modifier, int i, int i2, int i3) {
        this.mode = i3;
        this.modifier = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.mode;
        Modifier modifier = this.modifier;
        int i2 = this.defaultFlags;
        int i3 = this.changedFlags;
        switch (i) {
            // Cases 0 through 6 all call loaders from LoaderUIExtraKt.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The target's argument order is changed mask, default mask, composer, modifier,
                // which differs from the constructor's order; every branch below follows it.
                LoaderUIExtraKt.DotRingLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer, modifier);
                return unitValue;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.ThreeBodyLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer2, modifier);
                return unitValue;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.CubeJumpLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer3, modifier);
                return unitValue;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.ParticleOrbitLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer4, modifier);
                return unitValue;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.GradientRingLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer5, modifier);
                return unitValue;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.BlackHoleLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer6, modifier);
                return unitValue;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIExtraKt.GooeyLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer7, modifier);
                return unitValue;
            // Cases 7 to 9 switch to LoaderUIKt, whose loaders take the same four arguments in the
            // same order.
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIKt.SpeederLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer8, modifier);
                return unitValue;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIKt.GlobeLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer9, modifier);
                return unitValue;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoaderUIKt.SpringLoader(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer10, modifier);
                return unitValue;
            // Cases 10 to 15 are home clock docks, each from its own file, all sharing the
            // loaders' argument order.
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockCreamKt.creamClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer11, modifier);
                return unitValue;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockDotMatrixKt.DotMatrixClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer12, modifier);
                return unitValue;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockFrostedKt.FrostedClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer13, modifier);
                return unitValue;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockGlassKt.GlassClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer14, modifier);
                return unitValue;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockMoonPhaseKt.MoonPhaseClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer15, modifier);
                return unitValue;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                HomeClockRingKt.RingClockDock(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer16, modifier);
                return unitValue;
            // Any mode that has no case, including a mistyped one, renders EmberBackground here
            // instead of failing.
            default:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                LiarLobbyScreenKt.EmberBackground(RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2, composer17, modifier);
                return unitValue;
        }
    }
}
