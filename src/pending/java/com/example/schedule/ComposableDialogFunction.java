/*
 * Re-invokes one of two navigation-tab dialog composables with the arguments captured at
 * construction, taking the composer from its first parameter. Which dialog runs is fixed by the
 * constructor used.
 */
package com.example.schedule;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.settings.AppSettings;
import com.example.schedule.ui.settings.SettingsDialogsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableDialogFunction implements Function2 {
    public final AppSettings settings;
    public final Function0 action;
    public final Function2 content;
    public final int changed;
    // 0 recomposes the first-launch dialog, 1 the settings dialog.
    public final int kind;

    /**
     * Settings flavor: it takes AppSettings, then Function0, then Function2.
     */
    public ComposableDialogFunction(AppSettings appSettings, Function0 action, Function2 content, int changed) {
        this.kind = 1;
        this.settings = appSettings;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The second argument is unboxed as an Integer and discarded, so anything else throws. The
     * stored changed mask gets its lowest bit set before updateChangedFlags, so a stored 4 goes in
     * as 5.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Function2 content = this.content;
        Function0 action = this.action;
        AppSettings appSettings = this.settings;
        int changed = this.changed;
        switch (kind) {
            case 0:
                ((Integer) flags).intValue();
                MainActivityKt.FirstLaunchNavTabsDialog(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) composer, appSettings, action, content);
                return Unit.INSTANCE;
            default:
                ((Integer) flags).intValue();
                SettingsDialogsKt.showNavTabsManagerDialog(RecomposeScopeImplKt.updateChangedFlags(changed | 1), (Composer) composer, appSettings, action, content);
                return Unit.INSTANCE;
        }
    }

    /**
     * Swapping the Function2 and Function0 parameter order is what selects kind 0; the fields end
     * up the same either way.
     */
    public ComposableDialogFunction(AppSettings appSettings, Function2 content, Function0 action, int changed) {
        this.kind = 0;
        this.settings = appSettings;
        this.content = content;
        this.action = action;
        this.changed = changed;
    }
}
