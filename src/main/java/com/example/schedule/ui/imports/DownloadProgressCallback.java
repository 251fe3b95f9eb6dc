/*
 * Progress callback that takes week and total as boxed Integers and publishes a new Downloading
 * state holding both to the view model's mutableJwSyncState.
 */
package com.example.schedule.ui.imports;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadProgressCallback implements Function2 {
    public final ImportViewModel model;

    public DownloadProgressCallback(ImportViewModel model) {
        this.model = model;
    }

        @Override
    public final Object invoke(Object weekValue, Object totalValue) {
        int week = ((Integer) weekValue).intValue();
        int total = ((Integer) totalValue).intValue();
        // The values are stored unchecked; ImportActionLambda raises a total below 1 to 1 when it
        // turns them into a fraction.
        this.model.mutableJwSyncState.setValue(new ImportViewModel.JwSyncUiState.Downloading(week, total));
        return Unit.INSTANCE;
    }
}
