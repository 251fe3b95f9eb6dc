/*
 * Receives each DownloadProgress report and mirrors it into shared Compose states: the last byte
 * count, the byte count at which this run started, a started flag, the latest progress object, and
 * a clamped 0..1 fraction. A report whose done count is lower than the last one seen is treated as
 * a restart. In that case the last count, the start marker, the started flag, the queue and
 * fractionState are reset first, so the following lines record a fresh start.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.DownloadProgress;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DownloadProgressListener implements Function1 {
    public final ArrayDeque queue;
    public final MutableState totalState;
    /**
     * Holds the done count from the first report after a start or restart; later reports in the
     * same run never change it.
     */
    public final MutableState startBytesState;
    public final MutableState startedState;
    public final MutableState fractionState;
    public final MutableState progressState;
    public final MutableState progressFractionState;

    public DownloadProgressListener(ArrayDeque arrayDeque, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.queue = arrayDeque;
        this.totalState = mutableState;
        this.startBytesState = mutableState2;
        this.startedState = mutableState3;
        this.fractionState = mutableState4;
        this.progressState = mutableState5;
        this.progressFractionState = mutableState6;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DownloadProgress downloadProgress = (DownloadProgress) obj;
        long j = downloadProgress.doneBytes;
        MutableState mutableState = this.totalState;
        boolean z = false;
        // a smaller byte count than before means the download restarted
        if (j < ((Number) mutableState.getValue()).longValue()) {
            mutableState.setValue(0L);
            this.startBytesState.setValue(0L);
            this.startedState.setValue(false);
            this.queue.clear();
            this.fractionState.setValue(Float.valueOf(0.0F));
        }
        // This runs on the very first report and again right after a restart. For example, a run
        // whose first report says 500 bytes records 500 as its start.
        if (!((Boolean) this.startedState.getValue()).booleanValue()) {
            this.startedState.setValue(true);
            this.startBytesState.setValue(Long.valueOf(downloadProgress.doneBytes));
        }
        // Stored only after the restart check, so the next call compares against this report's
        // count.
        mutableState.setValue(Long.valueOf(downloadProgress.doneBytes));
        this.progressState.setValue(downloadProgress);
        MutableState mutableState2 = this.progressFractionState;
        if (downloadProgress.hasKnownTotal()) {
            z = true;
        }
        // Example: 750 of 1000 bytes stores 0.75. With no known total the division is skipped and
        // 0 is stored.
        mutableState2.setValue(!z ? Float.valueOf(0.0F) : Float.valueOf(RangesKt.coerceIn((float) downloadProgress.doneBytes / downloadProgress.totalBytes, 0.0F, 1.0F)));
        return Unit.INSTANCE;
    }
}
