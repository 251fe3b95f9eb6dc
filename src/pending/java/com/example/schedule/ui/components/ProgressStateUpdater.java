/*
 * Writes each incoming value into one captured MutableState, with mode choosing how. Mode 0 turns
 * a DownloadProgress into a clamped 0..1 fraction, or 0 when there is no known total. Mode 1
 * stores a measured IntSize and also records in ExpandHost.lastMeasuredSize the last size whose
 * width was positive. Other modes store a Boolean. Every call returns Unit and keeps no state
 * beyond the captured MutableState.
 */
package com.example.schedule.ui.components;

import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.ui.unit.IntSize;

import com.example.schedule.util.DownloadProgress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ProgressStateUpdater implements Function1 {
    public final int mode;
    public final MutableState state;

    public ProgressStateUpdater(int i, MutableState mutableState) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        MutableState mutableState = this.state;
        switch (i) {
            case 0:
                DownloadProgress downloadProgress = (DownloadProgress) obj;
                boolean hasKnownTotal = downloadProgress.hasKnownTotal();
                // The float cast comes before the division, so 30 of 120 bytes gives 0.25 rather
                // than integer 0. A done count above the total would exceed 1 and is clamped to
                // 1.0.
                mutableState.setValue(!hasKnownTotal ? 0.0F : RangesKt.coerceIn((float) downloadProgress.doneBytes / downloadProgress.totalBytes, 0.0F, 1.0F));
                return unit;
            case 1:
                IntSize size = (IntSize) obj;
                CubicBezierEasing easing = ExpandTransitionKt.expandEasing;
                mutableState.setValue(new IntSize(size.packedValue));
                ParcelableSnapshotMutableState hostState = ExpandHost.hostState;
                long packedValue = size.packedValue;
                // the upper 32 bits hold the width; only a positive width is remembered
                if ((int) (packedValue >> 32) > 0) {
                    // A measurement with zero width leaves the previously remembered size in
                    // place.
                    ExpandHost.lastMeasuredSize = packedValue;
                }
                return unit;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                DynamicProvidableCompositionLocal localSwitchSkin = SwitchSkinsKt.LocalSwitchSkin;
                mutableState.setValue(Boolean.valueOf(booleanValue));
                return unit;
        }
    }
}
