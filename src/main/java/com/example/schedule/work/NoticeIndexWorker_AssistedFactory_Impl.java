/*
 * Implements the NoticeIndexWorker assisted factory interface, using WorkerAssistedFactory's
 * create signature that takes a Context and WorkerParameters.
 */
package com.example.schedule.work;

import android.content.Context;

import androidx.work.WorkerParameters;

public final class NoticeIndexWorker_AssistedFactory_Impl implements NoticeIndexWorker_AssistedFactory {

    @Override // androidx.hilt.work.WorkerAssistedFactory
    public NoticeIndexWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
