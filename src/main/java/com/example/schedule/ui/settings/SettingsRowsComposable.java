/*
 * Captures the arguments of a SettingsGroup call, including a SettingsHomeStyle and a composable
 * content lambda, so the group can be redrawn from the same inputs. invoke() casts its first
 * argument to a Composer, ignores the second and passes everything on.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.settings.SettingsHomeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the settings group composable with the captured arguments.
public final class SettingsRowsComposable implements Function2 {
    public final String title;
    public final int index;
    public final SettingsHomeStyle style;
    public final Function2 content;
    /**
     * changed is sent as updateChangedFlags(changed | 1); defaults goes through unchanged.
     */
    public final int changed;
    public final int defaults;

    public SettingsRowsComposable(String title, int index, SettingsHomeStyle style, Function2 content, int changed, int defaults) {
        this.title = title;
        this.index = index;
        this.style = style;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        String title = this.title;
        int index = this.index;
        SettingsHomeStyle style = this.style;
        Function2 content = this.content;
        int defaults = this.defaults;
        Composer composer = (Composer) composerObj;
        // Argument order must follow SettingsGroup: title, index, style, content, composer, flags,
        // defaults.
        SettingsRowsKt.SettingsGroup(title, index, style, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
