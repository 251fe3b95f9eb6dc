/*
 * Creates a new AutoSyncWorker for each WorkManager request, supplying its four dependencies from
 * the singleton component at the time of the call.
 */
package com.example.schedule

import android.content.Context

import androidx.work.WorkerParameters

import com.example.schedule.DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
import com.example.schedule.work.AutoSyncWorker
import com.example.schedule.work.AutoSyncWorker_AssistedFactory

internal class AutoSyncWorkerFactoryImpl(
  val switchingProvider: SingletonCImpl.SwitchingProvider<*>
) : AutoSyncWorker_AssistedFactory {
  /**
   * The settings and course repositories and the QzJwClient are cached singletons, so every worker
   * shares them; the SemesterDao is read from the database on each call.
   */
  public override fun create(
    appContext: Context,
    workerParams: WorkerParameters
  ): AutoSyncWorker = AutoSyncWorker(
      appContext,
      workerParams,
      switchingProvider.singletonCImpl.settingsRepositoryProvider.get(),
      switchingProvider.singletonCImpl.courseRepositoryProvider.get(),
      switchingProvider.singletonCImpl.qzJwClientProvider.get(),
      SingletonCImpl.semesterDao(switchingProvider.singletonCImpl)
  )
}
