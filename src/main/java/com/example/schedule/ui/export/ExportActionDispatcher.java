/*
 * Button callback for the export sheets. Each button gets its own instance, and the variant picks
 * which constant of three export-action enums is sent to the shared onAction handler.
 */
package com.example.schedule.ui.export;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Passes the export action chosen by the variant to the callback. */
public final class ExportActionDispatcher implements Function0 {

    public final int variant;

    /**
     * Typed only as Function1, so the handler has to accept constants from all three enums.
     */
    public final Function1 onAction;

    public ExportActionDispatcher(int variant, Function1 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        Function1 function1 = this.onAction;
        // Even variants share and odd variants save: 0 and 1 are calendar, 2 and 3 are HTML, 4 and
        // 5 are PDF. Any value outside 0 to 4, such as 9 or -1, reaches default and sends
        // PdfExportAction.SAVE.
        switch (i) {
            case 0:
                function1.invoke(CalendarExportAction.SHARE);
                return unit;
            case 1:
                function1.invoke(CalendarExportAction.SAVE);
                return unit;
            case 2:
                function1.invoke(HtmlExportAction.SHARE);
                return unit;
            case 3:
                function1.invoke(HtmlExportAction.SAVE);
                return unit;
            case 4:
                function1.invoke(PdfExportAction.SHARE);
                return unit;
            default:
                function1.invoke(PdfExportAction.SAVE);
                return unit;
        }
    }
}
