/*
 * Dagger assisted factory through which Hilt's WorkManager integration obtains NoticeIndexWorker
 * instances.
 */
package com.example.schedule.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface NoticeIndexWorker_AssistedFactory extends WorkerAssistedFactory<NoticeIndexWorker> {
}
