/*
 * Packs three small update-dialog actions into one Function0, with mode choosing which runs: mode
 * 0 returns a download fraction, mode 1 runs two callbacks in order, and any other mode installs a
 * file. The constructor stores the mode and two untyped objects, and invoke casts them by mode. A
 * caller must pass the types that branch expects, or the cast throws ClassCastException.
 */
package com.example.schedule.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.AppUpdater;
import com.example.schedule.util.DownloadProgress;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UpdateDialogCallback implements Function0 {
    public final int mode;
    public final Object target;
    public final Object extra;

    public UpdateDialogCallback(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.mode;
        Object obj = this.extra;
        Object obj2 = this.target;
        switch (i) {
            // Mode 0 returns a boxed Float rather than Unit, so this instance serves as a value
            // provider, not as a plain action.
            case 0:
                MutableState progressState = (MutableState) obj2;
                MutableState mutableState = (MutableState) obj;
                // only report a fraction once the total size is known
                return ((DownloadProgress) progressState.getValue()).hasKnownTotal() ? ((Number) mutableState.getValue()).floatValue() : 0.0F;
            case 1:
                Function0 function0 = (Function0) this.target;
                Function0 function02 = (Function0) obj;
                // The first callback is optional and skipped when null; the second is invoked
                // unconditionally and must not be null.
                if (function0 != null) {
                    function0.invoke();
                }
                function02.invoke();
                return unit;
            default:
                MutableState mutableState2 = (MutableState) obj2;
                Context context = (Context) obj;
                File file = (File) mutableState2.getValue();
                // A null file makes the call a no-op that still returns Unit.
                if (file == null) {
                    return unit;
                }
                String str = AppUpdater.giteeBaseUrl;
                AppUpdater.installApk(context, file);
                return unit;
        }
    }
}
