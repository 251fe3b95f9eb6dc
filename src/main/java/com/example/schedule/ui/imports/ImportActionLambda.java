/*
 * Callback whose target's type depends on kind: a document picker launcher, the import view model,
 * or a download-progress state. The first two branches perform an action and return Unit. The last
 * returns a Float instead, so callers built with that kind read the result as progress.
 */
package com.example.schedule.ui.imports;

import androidx.activity.compose.ManagedActivityResultLauncher;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImportActionLambda implements Function0 {
    public final int kind;
    public final Object target;

    public ImportActionLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

        @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ((ManagedActivityResultLauncher) target).launch(new String[]{"application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv", "text/comma-separated-values", "text/plain", "application/octet-stream"});
                break;
            case 1:
                ImportViewModel model = (ImportViewModel) target;
                Haptics.tapLight();
                // Resets the import state to Idle after the tap, so observers of
                // mutableImportState return to their starting view.
                model.mutableImportState.setValue(ImportUiState.Idle.INSTANCE);
                break;
            default:
                ImportViewModel.JwSyncUiState.Downloading state = (ImportViewModel.JwSyncUiState.Downloading) target;
                float progress = (float) state.getWeek();
                int total = state.getTotal();
                // Raising the divisor to at least 1 keeps a zero or negative total from giving an
                // infinite or NaN result. Week 3 of 12 gives 0.25, while week 3 with a total of 0
                // gives 3.0.
                if (total < 1) {
                    total = 1;
                }
                progress /= (float) total;
                return Float.valueOf(progress);
        }
        return unit;
    }
}
