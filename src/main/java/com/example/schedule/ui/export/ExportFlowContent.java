/*
 * Restart lambda for ExportFlow. It stores the items, date, week, title, snackbar host, view
 * model, visibility flag and dismiss callback. On recomposition it replays the ExportFlow call
 * with the Composer Compose supplies.
 */
package com.example.schedule.ui.export;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Recomposes the export flow with the captured arguments. */
public final class ExportFlowContent implements Function2 {

    public final int variant;

    public final List items;

    public final LocalDate date;

    /**
     * Forwarded unchanged as the third ExportFlow argument.
     */
    public final int week;

    public final String title;

    public final SnackbarHostState snackbarHostState;

    public final CalendarExportViewModel viewModel;

    /**
     * Frozen at the first call, so a restart replays this value even if the caller's flag has
     * changed since.
     */
    public final boolean visible;

    public final Function0 onDismiss;

    public final int changed;

    /**
     * variant is the last parameter but is assigned first.
     */
    public ExportFlowContent(List items, LocalDate date, int week, String title, SnackbarHostState snackbarHostState, CalendarExportViewModel viewModel, boolean visible, Function0 onDismiss, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.date = date;
        this.week = week;
        this.title = title;
        this.snackbarHostState = snackbarHostState;
        this.viewModel = viewModel;
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Both branches make the identical ExportFlow call, so every variant value gives the same
        // result.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed but not used. Only the captured mask, with its
                // lowest bit forced on, reaches ExportFlow; for example, 8 goes in as
                // updateChangedFlags(9).
                ExportFlowKt.ExportFlow(this.items, this.date, this.week, this.title, this.snackbarHostState, this.viewModel, this.visible, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
            default:
                ((Integer) obj2).intValue();
                ExportFlowKt.ExportFlow(this.items, this.date, this.week, this.title, this.snackbarHostState, this.viewModel, this.visible, this.onDismiss, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
