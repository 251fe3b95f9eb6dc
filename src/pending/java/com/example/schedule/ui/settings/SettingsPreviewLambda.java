/*
 * Re-enters one of three composables that take only a composer and changed flags, chosen by kind.
 * Kind 0 calls SettingsNavOrderDialogKt.IconPickerRow, kind 1 calls
 * SettingsWidgetPreviewsKt.SkinPreview7, and any other kind calls SkinPreview5.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsPreviewLambda implements Function2 {
    // Selects which composable is recomposed.
    public final int kind;
    /**
     * Flags from the original call. Each branch ORs in 1 and passes them through
     * updateChangedFlags before re-entering.
     */
    public final int changed;

    public SettingsPreviewLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // Every branch needs a Composer first and an Integer second; any other type fails
                // the casts.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsNavOrderDialogKt.IconPickerRow(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsWidgetPreviewsKt.SkinPreview7(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsWidgetPreviewsKt.SkinPreview5(composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
