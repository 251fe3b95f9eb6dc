/*
 * Creates a new ReminderBootstrapWorker for each WorkManager request, supplying the shared course
 * and settings repositories from the singleton component.
 */
package com.example.schedule

import android.content.Context

import androidx.work.WorkerParameters

import com.example.schedule.DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
import com.example.schedule.work.ReminderBootstrapWorker
import com.example.schedule.work.ReminderBootstrapWorker_AssistedFactory

internal class ReminderBootstrapWorkerFactoryImpl(
  val switchingProvider: SingletonCImpl.SwitchingProvider<*>
) : ReminderBootstrapWorker_AssistedFactory {
  /**
   * Both repositories are fetched from cached providers on each call, so every worker receives the
   * same two instances, in this argument order.
   */
  public override fun create(
    appContext: Context,
    workerParams: WorkerParameters
  ): ReminderBootstrapWorker = ReminderBootstrapWorker(
      appContext,
      workerParams,
      switchingProvider.singletonCImpl.courseRepositoryProvider.get(),
      switchingProvider.singletonCImpl.settingsRepositoryProvider.get()
  )
}
