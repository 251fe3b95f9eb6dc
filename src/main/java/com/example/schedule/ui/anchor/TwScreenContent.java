/*
 * Holds the arguments of one composable call so Compose can run it again when its scope is
 * invalidated. invoke receives a Composer and an Integer, then replays either LabeledTextField or
 * TwSwitchItem with the same title, subtitle, enabled flag and callback. The variant chosen at
 * construction fixes which of the two is replayed for the life of the object.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes a labeled text field (variant 0) or a settings switch item (any other variant). */
public final class TwScreenContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function1 callback;
    /**
     * Change mask recorded when the original call ran. Every replay passes this stored mask again,
     * not the mask Compose hands to invoke.
     */
    public final int changedBits;
    public final int variant;


    public TwScreenContent(String title, String subtitle, boolean enabled, Function1 callback, int changedBits, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                ((Integer) p2).intValue();
                String title = this.title;
                String subtitle = this.subtitle;
                boolean enabled = this.enabled;
                Function1 callback = this.callback;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Setting bit 0 before updateChangedFlags asks Compose to recompose the call even
                // when no argument looks changed. For example, a stored mask of 0b0110 becomes
                // 0b0111. The Integer argument is only unboxed and then dropped.
                TwArticlesScreenKt.LabeledTextField(title, subtitle, enabled, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).intValue();
                String title = this.title;
                String subtitle = this.subtitle;
                boolean enabled = this.enabled;
                Function1 callback = this.callback;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                TwSettingsScreenKt.TwSwitchItem(title, subtitle, enabled, callback, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
