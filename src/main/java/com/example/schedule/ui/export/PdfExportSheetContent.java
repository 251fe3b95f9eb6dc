/*
 * Restart lambda for PdfExportSheet. It freezes the range start and end, the enabled flag, the
 * export plan, two option flags with their change callbacks, and the dismiss and action handlers.
 * It then replays the sheet call with whatever Composer Compose passes on recomposition.
 */
package com.example.schedule.ui.export;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.util.pdf.SchedulePdfExporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Recomposes the PDF export sheet with the captured arguments. */
public final class PdfExportSheetContent implements Function2 {

    public final int rangeStart;

    public final int rangeEnd;

    public final boolean enabled;

    /**
     * SchedulePdfExporter.Plan captured at the first call and forwarded unchanged as the fourth
     * sheet argument.
     */
    public final SchedulePdfExporter.Plan plan;

    public final boolean firstOption;

    public final boolean secondOption;

    public final Function1 onFirstOptionChange;

    public final Function1 onSecondOptionChange;

    public final Function0 onDismiss;

    public final Function1 onAction;

    public final int changed;

    /**
     * Parameter order matches both the field order and the order of the PdfExportSheet call.
     */
    public PdfExportSheetContent(int rangeStart, int rangeEnd, boolean enabled, SchedulePdfExporter.Plan plan, boolean firstOption, boolean secondOption, Function1 onFirstOptionChange, Function1 onSecondOptionChange, Function0 onDismiss, Function1 onAction, int changed) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.enabled = enabled;
        this.plan = plan;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.onFirstOptionChange = onFirstOptionChange;
        this.onSecondOptionChange = onSecondOptionChange;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails this cast with ClassCastException; the
        // Integer argument is unboxed and then ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is adjusted, by OR-ing in 1 and then applying updateChangedFlags, so 2
        // becomes 3. Unlike the calendar sheet, this call has no second mask.
        PdfExportSheetKt.PdfExportSheet(this.rangeStart, this.rangeEnd, this.enabled, this.plan, this.firstOption, this.secondOption, this.onFirstOptionChange, this.onSecondOptionChange, this.onDismiss, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
