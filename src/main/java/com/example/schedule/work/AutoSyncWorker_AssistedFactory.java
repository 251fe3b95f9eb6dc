/*
 * Dagger assisted factory through which Hilt's WorkManager integration obtains AutoSyncWorker
 * instances.
 */
package com.example.schedule.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface AutoSyncWorker_AssistedFactory extends WorkerAssistedFactory<AutoSyncWorker> {
}
