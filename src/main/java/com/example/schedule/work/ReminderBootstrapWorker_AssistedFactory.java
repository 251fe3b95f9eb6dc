/*
 * Dagger assisted factory through which Hilt's WorkManager integration obtains
 * ReminderBootstrapWorker instances.
 */
package com.example.schedule.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ReminderBootstrapWorker_AssistedFactory extends WorkerAssistedFactory<ReminderBootstrapWorker> {
}
