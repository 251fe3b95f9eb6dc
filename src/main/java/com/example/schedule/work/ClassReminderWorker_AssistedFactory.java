/*
 * Dagger assisted factory through which Hilt's WorkManager integration obtains ClassReminderWorker
 * instances.
 */
package com.example.schedule.work;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ClassReminderWorker_AssistedFactory extends WorkerAssistedFactory<ClassReminderWorker> {
}
