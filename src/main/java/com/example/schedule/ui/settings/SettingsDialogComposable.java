/*
 * Packs the arguments of either a StyleOptionRow call or a ScheduleTheme call into one set of
 * untyped fields, and replays that call when invoked. Each constructor fixes mode and decides what
 * the shared fields mean; invoke() casts them back to their real types. The two uses also swap the
 * roles of value and mask. StyleOptionRow takes value as data and mask as its flag word.
 * ScheduleTheme takes value as its flag word and mask as defaults.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.FontTheme;
import com.example.schedule.ui.theme.ScheduleSkin;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by the course card option (mode 0) and the theme wrapper (mode 1).
public final class SettingsDialogComposable implements Function2 {
    public final int mode;
    /**
     * The current selection string in mode 0, the ScheduleSkin in mode 1.
     */
    public final Object subject;
    public final boolean checked;
    public final boolean enabled;
    /**
     * The label in mode 0 and the SkinSpec in mode 1; extra holds onSelect in mode 0 and the
     * FontTheme in mode 1.
     */
    public final Object detail;
    public final Object extra;
    public final Function2 content;
    public final int value;
    public final int mask;

    /**
     * Theme constructor: checked and enabled carry darkTheme and dynamicColor, value carries the
     * change flags and mask the defaults.
     */
    public SettingsDialogComposable(ScheduleSkin skin, boolean checked, boolean enabled, SkinSpec skinSpec, FontTheme fontTheme, Function2 content, int value, int mask) {
        this.mode = 1;
        this.subject = skin;
        this.checked = checked;
        this.enabled = enabled;
        this.detail = skinSpec;
        this.extra = fontTheme;
        this.content = content;
        this.value = value;
        this.mask = mask;
    }

    /**
     * Course card constructor: onSelect goes into extra, value is passed to StyleOptionRow as an
     * int argument, and mask carries the change flags.
     */
    public SettingsDialogComposable(String current, String label, boolean checked, boolean enabled, Function2 content, Function1 onSelect, int value, int mask) {
        this.mode = 0;
        this.subject = current;
        this.detail = label;
        this.checked = checked;
        this.enabled = enabled;
        this.content = content;
        this.extra = onSelect;
        this.value = value;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Unit unit = Unit.INSTANCE;
        Object subject = this.subject;
        int mode = this.mode;
        Object extra = this.extra;
        Object detail = this.detail;
        switch (mode) {
            case 0:
                String current = (String) subject;
                String label = (String) detail;
                boolean cardChecked = this.checked;
                boolean cardEnabled = this.enabled;
                Function2 cardContent = this.content;
                Function1 onSelect = (Function1) extra;
                int cardValue = this.value;
                Composer composer = (Composer) composerObj;
                // StyleOptionRow gets no defaults argument, only updateChangedFlags(mask | 1).
                SettingsCourseCardDialogKt.StyleOptionRow(current, label, cardChecked, cardEnabled, cardContent, onSelect, cardValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.mask | 1));
                return unit;
            // Only the theme constructor stores mode 1 and mode never changes, so the casts below
            // hold for every object that reaches this branch.
            default:
                ScheduleSkin skin = (ScheduleSkin) subject;
                boolean darkTheme = this.checked;
                boolean dynamicColor = this.enabled;
                SkinSpec skinSpec = (SkinSpec) detail;
                FontTheme fontTheme = (FontTheme) extra;
                Function2 themeContent = this.content;
                int defaults = this.mask;
                Composer themeComposer = (Composer) composerObj;
                // Here value, not mask, is the flag word: updateChangedFlags(value | 1), with mask
                // sent as defaults.
                ThemeKt.ScheduleTheme(skin, darkTheme, dynamicColor, skinSpec, fontTheme, themeContent, themeComposer, RecomposeScopeImplKt.updateChangedFlags(this.value | 1), defaults);
                return unit;
        }
    }
}
