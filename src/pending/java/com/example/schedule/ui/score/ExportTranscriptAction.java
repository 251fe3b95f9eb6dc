/*
 * Export button handler. After a haptic tap it checks the current ScoreUiState. Only when the
 * score list is non-empty does it launch the transcript export coroutine in the captured scope on
 * the IO dispatcher. The coroutine receives the State itself rather than a snapshot, along with
 * the Context and SkinSpec.
 */
package com.example.schedule.ui.score;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Exports the transcript on the IO dispatcher when there are scores to export.
 */
public final class ExportTranscriptAction implements Function0<Unit> {
    public final CoroutineScope scope;
    public final State uiState;
    public final Context context;
    public final SkinSpec spec;

    public ExportTranscriptAction(CoroutineScope scope,
                                   MutableState uiState,
                                   Context context,
                                   SkinSpec spec) {
        this.scope = scope;
        this.uiState = uiState;
        this.context = context;
        this.spec = spec;
    }

    @Override
    public Unit invoke() {
        // Read for its class-initialisation side effect.
        float headerHeight = ScoreScreenKt.headerHeight;
        Haptics.tapLight();
        // With no scores the click still taps but does nothing else; an empty list returns before
        // any coroutine starts.
        if (((ScoreUiState) uiState.getValue()).scores.isEmpty()) return Unit.INSTANCE;
        // Dispatchers.IO keeps the export's blocking work off the main thread; invoke returns
        // right after launching.
        BuildersKt.c(scope, Dispatchers.getIO(),
                null,
                new ScoreScreenKt$ScoreScreen$exportTranscript$1(uiState, context, spec, null),
                2);
        return Unit.INSTANCE;
    }
}
