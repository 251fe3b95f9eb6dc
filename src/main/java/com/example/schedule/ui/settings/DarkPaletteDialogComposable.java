/*
 * Keeps the arguments of one DarkPaletteDialog call so the Compose runtime can run that call again
 * when its scope recomposes. invoke() casts its first argument to a Composer, never reads the
 * second, and forwards every stored field unchanged apart from the flag word.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda: re-invokes the dialog composable with the captured arguments.
public final class DarkPaletteDialogComposable implements Function2 {
    public final int selected;
    public final float amount;
    public final int option;
    public final Function0 onDismiss;
    public final Function3 content;
    /**
     * Caller's change flags; invoke() ORs in 1 and passes the result through updateChangedFlags
     * instead of forwarding this raw value.
     */
    public final int changed;
    /**
     * Forwarded unmodified as the last argument of DarkPaletteDialog.
     */
    public final int defaults;

    public DarkPaletteDialogComposable(int selected, float amount, int option, Function0 onDismiss, Function3 content, int changed, int defaults) {
        this.selected = selected;
        this.amount = amount;
        this.option = option;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int selected = this.selected;
        float amount = this.amount;
        int option = this.option;
        Function0 onDismiss = this.onDismiss;
        Function3 content = this.content;
        int defaults = this.defaults;
        Composer composer = (Composer) composerObj;
        // The | 1 sets the lowest flag bit on every restart, whatever changed held; positional
        // order must match DarkPaletteDialog's parameters.
        DarkPaletteDialogKt.DarkPaletteDialog(selected, amount, option, onDismiss, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
