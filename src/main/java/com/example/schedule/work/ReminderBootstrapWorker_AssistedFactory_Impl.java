/*
 * Implements the ReminderBootstrapWorker assisted factory interface, using WorkerAssistedFactory's
 * create signature that takes a Context and WorkerParameters.
 */
package com.example.schedule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class ReminderBootstrapWorker_AssistedFactory_Impl implements ReminderBootstrapWorker_AssistedFactory {

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public ReminderBootstrapWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
