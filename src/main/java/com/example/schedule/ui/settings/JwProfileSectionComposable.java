/*
 * Keeps every argument of one ProfileCard call so the section can be recomposed with exactly
 * the same inputs. Those arguments are two strings, a JwProfileUi, four no-argument callbacks, one
 * value-change callback and a Modifier. invoke() unpacks the fields into locals, casts its first
 * argument to a Composer, and forwards them in declaration order.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: re-invokes the profile section composable with the captured arguments.
public final class JwProfileSectionComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final JwProfileUi profile;
    public final Function0 onClick;
    /**
     * The only callback here that takes an argument; every other callback field takes none.
     */
    public final Function1 onValueChange;
    public final Function0 onSecondaryClick;
    public final Function0 onRefresh;
    public final Function0 onLogout;
    public final Modifier modifier;
    /**
     * On each restart changed has 1 ORed in and goes through updateChangedFlags; defaults is
     * passed unchanged.
     */
    public final int changed;
    public final int defaults;

    public JwProfileSectionComposable(String title, String subtitle, JwProfileUi profile, Function0 onClick, Function1 onValueChange, Function0 onSecondaryClick, Function0 onRefresh, Function0 onLogout, Modifier modifier, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.profile = profile;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSecondaryClick = onSecondaryClick;
        this.onRefresh = onRefresh;
        this.onLogout = onLogout;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        String title = this.title;
        String subtitle = this.subtitle;
        JwProfileUi profile = this.profile;
        Function0 onClick = this.onClick;
        Function1 onValueChange = this.onValueChange;
        Function0 onSecondaryClick = this.onSecondaryClick;
        Function0 onRefresh = this.onRefresh;
        Function0 onLogout = this.onLogout;
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        Composer composer = (Composer) composerObj;
        // Positional order must match ProfileCard, with composer, flags and defaults last.
        // Swapping two Function0 callbacks would still compile but wire the wrong handler.
        SettingsRowsKt.ProfileCard(title, subtitle, profile, onClick, onValueChange, onSecondaryClick, onRefresh, onLogout, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
