/*
 * Re-enters one of two HomeSection composables with the title, icon resource, content lambda and
 * flags captured when it was built. A kind of 0 calls SettingsHomeCapsuleKt.HomeSection. Any other
 * kind calls SettingsHomePaperKt.HomeSection. Both get the same arguments and the same composer.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsHomeSectionLambda implements Function2 {
    // Selects which home section style is recomposed.
    public final int kind;
    public final String title;
    public final int iconRes;
    public final Function3 content;
    /**
     * Changed flags from the original call. Before each re-entry, invoke ORs in 1 and passes the
     * result through updateChangedFlags.
     */
    public final int changed;
    /**
     * Defaults mask, passed back unchanged as the last HomeSection argument.
     */
    public final int defaults;

    public SettingsHomeSectionLambda(String title, int iconRes, Function3 content, int changed, int defaults, int kind) {
        this.kind = kind;
        this.title = title;
        this.iconRes = iconRes;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    // The first argument must be a Composer and the second an Integer, or the
                    // casts throw.
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    SettingsHomeCapsuleKt.HomeSection(title, iconRes, content, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer2 = (Composer) obj;
                    ((Integer) obj2).intValue();
                    SettingsHomePaperKt.HomeSection(title, iconRes, content, composer2,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
