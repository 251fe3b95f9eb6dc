/*
 * Restart lambda for two text-entry composables. Each constructor fixes the variant, the text,
 * both callbacks and the changed flags. When Compose restarts the scope, invoke replays the same
 * composable call with those values. Both branches pass the arguments in the same order, text then
 * onAction then onValue, so only the constructors decide which callback lands in which slot.
 */
package com.example.schedule.ui.score;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.settings.SettingsDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes SearchField (variant 0) or SettingsDialogsKt.EditTextDialog (variant 1)
 * with a text, an action callback and a value callback.
 */
public final class DialogContentComposable implements Function2<Composer, Integer, Unit> {
    public final int variant;
    public final String text;
    public final Function1<String, Unit> onValue;
    public final Function0<Unit> onAction;
    public final int changed;

    /**
     * Both constructors take a String, a callback pair and an int; they differ only in the order
     * of the Function0 and Function1 parameters, and that order alone picks the variant.
     */
    public DialogContentComposable(String text,
                                    Function0<Unit> onAction,
                                    Function1<String, Unit> onValue,
                                    int changed) {
        this.variant = 1; // EditTextDialog
        this.text = text;
        this.onAction = onAction;
        this.onValue = onValue;
        this.changed = changed;
    }

    /**
     * For the search field the query callback is stored as onValue and the submit callback as
     * onAction, matching the slots SearchField receives below.
     */
    public DialogContentComposable(String text,
                                    Function1<String, Unit> onQueryChange,
                                    Function0<Unit> onSubmit,
                                    int changed) {
        this.variant = 0; // SearchField
        this.text = text;
        this.onValue = onQueryChange;
        this.onAction = onSubmit;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer unused) {
        // Any variant other than 0 renders EditTextDialog; the constructors only ever set 0 or 1.
        switch (variant) {
            case 0:
                ScoreScreenKt.SearchField(RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        composer, text, onAction, onValue);
                break;
            case 1:
            default:
                SettingsDialogsKt.EditTextDialog(RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                        composer, text, onAction, onValue);
                break;
        }
        return Unit.INSTANCE;
    }
}
