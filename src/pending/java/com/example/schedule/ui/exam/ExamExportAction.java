/*
 * Opens the exam export view. It makes the view visible, resets the content state to null so stale
 * output is not shown, and hands the work of filling that content to a block that receives the
 * view model.
 */
package com.example.schedule.ui.exam;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/* Shows the export, clears its previous content and starts loading it. */
public final class ExamExportAction implements Function0 {

    public final CoroutineScope scope;

    public final MutableState showExportState;

    public final MutableState exportContentState;

    public final ExamViewModel viewModel;

    /**
     * The constructor takes the states first and the scope last, which differs from the field
     * order.
     */
    public ExamExportAction(MutableState showExportState, MutableState exportContentState, ExamViewModel viewModel, CoroutineScope scope) {
        this.scope = scope;
        this.showExportState = showExportState;
        this.exportContentState = exportContentState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Haptics.tapLight();
        MutableState mutableState = this.showExportState;
        mutableState.setValue(Boolean.TRUE);
        MutableState mutableState2 = this.exportContentState;
        // Null marks the content as not yet available; the same state object is then passed on to
        // the block.
        mutableState2.setValue(null);
        // Passes the scope, the view model and the content state to an
        // ExamScreenKt$ExamScreen$openExport$1 block; the third argument of that block is null.
        BuildersKt.c(this.scope, null, null, new ExamScreenKt$ExamScreen$openExport$1(this.viewModel, mutableState2, null), 3);
        return Unit.INSTANCE;
    }
}
