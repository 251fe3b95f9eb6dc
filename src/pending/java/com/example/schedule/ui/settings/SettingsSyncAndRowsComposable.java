/*
 * Holds one SettingsActionRow call's arguments so the row can be redrawn unchanged. Both mode
 * branches call SettingsActionRow identically. Case 0 first copies the fields into locals, while
 * default reads title, subtitle, onClick and enabled straight from the fields. SettingsActionRow
 * takes the flags, defaults and composer first and the row data after.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the action row composable with the captured arguments.
public final class SettingsSyncAndRowsComposable implements Function2 {
    public final int mode;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function2 trailing;
    /**
     * Never passed raw; both branches send updateChangedFlags(changed | 1).
     */
    public final int changed;
    public final int defaults;

    public SettingsSyncAndRowsComposable(String title, String subtitle, boolean enabled, Function0 onClick, Function2 trailing, int changed, int defaults, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.trailing = trailing;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        int changed = this.changed;
        switch (mode) {
            case 0:
                String title = this.title;
                String subtitle = this.subtitle;
                boolean enabled = this.enabled;
                Function0 onClick = this.onClick;
                Function2 trailing = this.trailing;
                int defaults = this.defaults;
                Composer composer = (Composer) composerObj;
                // Call order is flags, defaults, composer, title, subtitle, onClick, trailing,
                // enabled. That differs from the constructor's order (title, subtitle, enabled,
                // onClick, trailing), so edits must map each field by name.
                SettingsSyncAndRowsKt.SettingsActionRow(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, composer, title, subtitle, onClick, trailing, enabled);
                return unit;
            // Any mode but 0 lands here and makes the same call as case 0.
            default:
                Function2 rowTrailing = this.trailing;
                int rowDefaults = this.defaults;
                Composer rowComposer = (Composer) composerObj;
                SettingsSyncAndRowsKt.SettingsActionRow(RecomposeScopeImplKt.updateChangedFlags(changed | 1), rowDefaults, rowComposer, this.title, this.subtitle, this.onClick, rowTrailing, this.enabled);
                return unit;
        }
    }
}
