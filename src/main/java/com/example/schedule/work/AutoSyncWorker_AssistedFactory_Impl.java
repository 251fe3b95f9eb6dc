/*
 * Implements the AutoSyncWorker assisted factory interface, using WorkerAssistedFactory's create
 * signature that takes a Context and WorkerParameters.
 */
package com.example.schedule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class AutoSyncWorker_AssistedFactory_Impl implements AutoSyncWorker_AssistedFactory {

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public AutoSyncWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
