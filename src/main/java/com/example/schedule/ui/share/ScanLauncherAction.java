package com.example.schedule.ui.share;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import com.journeyapps.barcodescanner.ScanOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScanLauncherAction implements Function0 {
    public final int kind;
    public final ManagedActivityResultLauncher launcher;
    public final MutableState state;

    public ScanLauncherAction(ManagedActivityResultLauncher launcher, MutableState state, int kind) {
        this.kind = kind;
        this.launcher = launcher;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                state.setValue(Boolean.FALSE);
                ScanOptions options = new ScanOptions();
                // Limiting formats to QR_CODE means other barcode types do not produce a result.
                options.setDesiredBarcodeFormats("QR_CODE");
                options.setPrompt("\u5bf9\u51c6\u5bf9\u65b9\u7684\u8bfe\u8868\u4e8c\u7ef4\u7801");
                // The scanner runs silently, and its screen orientation is locked while scanning.
                options.setBeepEnabled(false);
                options.setOrientationLocked(true);
                launcher.launch(options);
                return Unit.INSTANCE;
            }
            default:
                state.setValue(Boolean.FALSE);
                launcher.launch("image/*");
                return Unit.INSTANCE;
        }
    }
}
