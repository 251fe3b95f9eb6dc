/*
 * Implements the ClassReminderWorker assisted factory interface, using WorkerAssistedFactory's
 * create signature that takes a Context and WorkerParameters.
 */
package com.example.schedule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class ClassReminderWorker_AssistedFactory_Impl implements ClassReminderWorker_AssistedFactory {

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public ClassReminderWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
