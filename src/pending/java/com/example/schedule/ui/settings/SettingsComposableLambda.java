/*
 * Re-enters one of three composable bodies with values captured at construction, chosen by kind.
 * Kind 0 calls SettingsAvatarPickerKt.AvatarPickerRow and kind 1 calls SettingsRowsKt.AvatarView,
 * each with a string, a size and a callback. The widget constructor fixes kind at 2, and the
 * default branch passes its widget, palette, size and flags to TodayCoursesWidget.renderWithSkin
 * and returns its result.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.widget.TodayCoursesWidget;
import com.example.schedule.widget.WidgetSkinPalette;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsComposableLambda implements Function2 {
    // Selects which composable body runs.
    public final int kind;
    /**
     * Holds a String for kinds 0 and 1 and a TodayCoursesWidget for kind 2. The extra field holds
     * the matching Function1, Function0 or WidgetSkinPalette, and invoke casts both fields by
     * kind.
     */
    public final Object source;
    public final Object extra;
    public final float size;
    /**
     * For kinds 0 and 1 this value is ORed with 1 and passed through updateChangedFlags; the
     * default branch hands it to renderWithSkin unchanged.
     */
    public final int flags;

    public SettingsComposableLambda(TodayCoursesWidget widget, WidgetSkinPalette palette, float size, int flags) {
        this.kind = 2;
        this.source = widget;
        this.extra = palette;
        this.size = size;
        this.flags = flags;
    }

    /**
     * Kind must be 0 or 1 here. Any higher kind reaches the widget branch, which needs the types
     * that only the other constructor supplies.
     */
    public SettingsComposableLambda(String str, float size, Function function, int flags, int kind) {
        this.kind = kind;
        this.source = str;
        this.size = size;
        this.extra = function;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                String uri = (String) this.source;
                Function1 onPick = (Function1) this.extra;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsAvatarPickerKt.AvatarPickerRow(uri, this.size, onPick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                String uri2 = (String) this.source;
                Function0 onClick = (Function0) this.extra;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsRowsKt.AvatarView(uri2, this.size, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                return TodayCoursesWidget.renderWithSkin((TodayCoursesWidget) this.source, (WidgetSkinPalette) this.extra, this.size, this.flags, (Composer) obj, (Integer) obj2);
        }
    }
}
