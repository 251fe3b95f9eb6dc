/*
 * Compose restart lambda for one toggle row. It captures the row's title, subtitle, checked and
 * enabled values plus the change callback. When Compose calls it again with a Composer, it redraws
 * the same row with those frozen values.
 */
package com.example.schedule.ui.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposes an option row: variant 0 of the calendar sheet, the others of the PDF sheet. */
public final class ExportSheetContent implements Function2 {

    public final int variant;

    public final String title;

    public final String subtitle;

    public final boolean checked;

    public final boolean enabled;

    public final Function1 onCheckedChange;

    /**
     * Change-flag mask from the row's first call, reused unchanged on every restart.
     */
    public final int changed;

    /**
     * variant is the last parameter but is assigned first; the other parameters follow the field
     * order.
     */
    public ExportSheetContent(String title, String subtitle, boolean checked, boolean enabled, Function1 onCheckedChange, int changed, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.enabled = enabled;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches ignore the Integer second argument and pass the same five captured values.
        // Only the target function differs between them.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The mask is OR-ed with 1 before updateChangedFlags, so the lowest bit is always
                // set on restart. For example, a captured 6 goes in as 7.
                CalendarExportSheetKt.CalendarExportOptionRow(this.title, this.subtitle, this.checked, this.enabled, this.onCheckedChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                ((Integer) obj2).intValue();
                PdfExportSheetKt.ExportOptionRow(this.title, this.subtitle, this.checked, this.enabled, this.onCheckedChange, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
