/*
 * Restart lambda that replays one of two callback-heavy composables: variant 0 renders the score
 * action bar and variant 1 the skin picker dialog. The same generic fields serve both uses, so
 * each constructor maps its arguments onto them and invoke casts them back. The casts in invoke
 * must mirror the constructor mapping exactly. Changing one without the other throws
 * ClassCastException or passes a callback into the wrong slot.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.settings.SettingsDialogsKt;
import com.example.schedule.ui.theme.ScheduleSkin;
import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes ScoreActionBar (variant 0) or SettingsDialogsKt.SkinPickerDialog (variant 1).
 */
public final class ScoreStateComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final Object state;
    public final Function0<Unit> callbackOne;
    public final Function0<Unit> callbackTwo;
    public final Function0<Unit> callbackThree;
    /**
     * Typed as Function so it can hold either a Function0 (export in variant 0) or a Function1
     * (pick in variant 1).
     */
    public final Function<?> callbackFour;
    /**
     * Holds onAddTarget in variant 0 and the active SkinSpec in variant 1, so its declared type is
     * Object.
     */
    public final Object extra;
    public final int changed;

    /**
     * Stores the five action bar callbacks in their parameter order: callbackOne to callbackThree,
     * then callbackFour, then extra.
     */
    public ScoreStateComposable(ScoreUiState uiState,
                                 Function0<Unit> onOpenLogin,
                                 Function0<Unit> onRetry,
                                 Function0<Unit> onRefresh,
                                 Function0<Unit> onExport,
                                 Function0<Unit> onAddTarget,
                                 int changed) {
        this.variant = 0; // ScoreActionBar
        this.state = uiState;
        this.callbackOne = onOpenLogin;
        this.callbackTwo = onRetry;
        this.callbackThree = onRefresh;
        this.callbackFour = onExport;
        this.extra = onAddTarget;
        this.changed = changed;
    }

    /**
     * The skin picker mapping is not in parameter order: onPick goes to callbackFour and the two
     * edit callbacks to callbackTwo and callbackThree. Invoke must therefore put them back in
     * SkinPickerDialog's own order.
     */
    public ScoreStateComposable(ScheduleSkin selected,
                                 Function0<Unit> onDismiss,
                                 Function1<ScheduleSkin, Unit> onPick,
                                 Function0<Unit> onEditPalette,
                                 Function0<Unit> onEditBackground,
                                 SkinSpec activeSpec,
                                 int changed) {
        this.variant = 1; // SkinPickerDialog
        this.state = selected;
        this.callbackOne = onDismiss;
        this.callbackFour = onPick;
        this.callbackTwo = onEditPalette;
        this.callbackThree = onEditBackground;
        this.extra = activeSpec;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        switch (variant) {
            case 0:
                // Here the Composer and flags come last, unlike DialogContentComposable where the
                // flags come first; each call follows its target composable's parameter order.
                ScoreScreenKt.ScoreActionBar(
                        (ScoreUiState) state,
                        (Function0<Unit>) callbackOne,
                        (Function0<Unit>) callbackTwo,
                        (Function0<Unit>) callbackThree,
                        (Function0<Unit>) callbackFour,
                        (Function0<Unit>) extra,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
            case 1:
            // Any variant other than 0 is treated as the skin picker; only the constructors set
            // variant, so it is always 0 or 1.
            default:
                SettingsDialogsKt.SkinPickerDialog(
                        (ScheduleSkin) state,
                        (Function0<Unit>) callbackOne,
                        (Function1<ScheduleSkin, Unit>) callbackFour,
                        (Function0<Unit>) callbackTwo,
                        (Function0<Unit>) callbackThree,
                        (SkinSpec) extra,
                        (Composer) composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
