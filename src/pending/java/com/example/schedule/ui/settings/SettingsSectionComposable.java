/*
 * Stores a title, subtitle and content lambda and replays one of two row composables with them.
 * Modes 0 and 1 both call SettingsSyncAndRowsKt.SettingsRow with the same arguments, while every
 * other mode calls TwComponentsKt.TwRow. All branches share the argument order and the same
 * changed and defaults handling.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.anchor.TwComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes a titled row composable with the captured arguments.
public final class SettingsSectionComposable implements Function2 {
    /**
     * Picks the target composable: 0 and 1 give SettingsRow, anything else, such as 2 or -1, gives
     * TwRow.
     */
    public final int mode;
    public final String title;
    public final String subtitle;
    public final Function2 content;
    /**
     * In every branch changed becomes updateChangedFlags(changed | 1); defaults passes through
     * unchanged.
     */
    public final int changed;
    public final int defaults;

    public SettingsSectionComposable(String title, String subtitle, Function2 content, int changed, int defaults, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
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
                Function2 content = this.content;
                int defaults = this.defaults;
                Composer composer = (Composer) composerObj;
                // Case 0 and case 1 make identical calls, so the two modes give the same output.
                SettingsSyncAndRowsKt.SettingsRow(title, subtitle, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            case 1:
                String rowTitle = this.title;
                String rowSubtitle = this.subtitle;
                Function2 rowContent = this.content;
                int rowDefaults = this.defaults;
                Composer rowComposer = (Composer) composerObj;
                SettingsSyncAndRowsKt.SettingsRow(rowTitle, rowSubtitle, rowContent, rowComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), rowDefaults);
                return unit;
            // Default switches to TwRow from another package; a new mode meant for SettingsRow
            // needs its own case, or it would render as TwRow.
            default:
                String twTitle = this.title;
                String twSubtitle = this.subtitle;
                Function2 twContent = this.content;
                int twDefaults = this.defaults;
                Composer twComposer = (Composer) composerObj;
                TwComponentsKt.TwRow(twTitle, twSubtitle, twContent, twComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), twDefaults);
                return unit;
        }
    }
}
