/*
 * Stores the arguments of a BackChip call so the chip can be drawn again with the same
 * click callback and modifier. Both mode branches make the identical call, so mode only picks
 * between two equivalent paths. invoke() never reads its second argument and returns Unit.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the back chip composable with the captured arguments.
public final class SettingsBackChipComposable implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Caller's flag word; each restart passes updateChangedFlags(changed | 1) rather than this raw
     * value.
     */
    public final int changed;
    /**
     * Handed to BackChip unmodified as its last argument.
     */
    public final int defaults;

    public SettingsBackChipComposable(Function0 onClick, Modifier modifier, int changed, int defaults, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        int defaults = this.defaults;
        Modifier modifier = this.modifier;
        Function0 onClick = this.onClick;
        int changed = this.changed;
        // Any mode other than 0 takes default, which repeats the case 0 call.
        switch (mode) {
            case 0:
                Composer composer = (Composer) composerObj;
                SettingsBackChipKt.BackChip(onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            default:
                Composer chipComposer = (Composer) composerObj;
                SettingsBackChipKt.BackChip(onClick, modifier, chipComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
        }
    }
}
