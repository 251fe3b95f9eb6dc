/*
 * Creates a new ClassReminderWorker for each WorkManager request, giving it the shared
 * CourseRepository from the singleton component.
 */
package com.example.schedule

import android.content.Context

import androidx.work.WorkerParameters

import com.example.schedule.DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
import com.example.schedule.work.ClassReminderWorker
import com.example.schedule.work.ClassReminderWorker_AssistedFactory

internal class ClassReminderWorkerFactoryImpl(
  val switchingProvider: SingletonCImpl.SwitchingProvider<*>
) : ClassReminderWorker_AssistedFactory {
  /**
   * The repository is fetched at call time from the cached provider, so every worker gets the same
   * instance.
   */
  public override fun create(
    appContext: Context,
    workerParams: WorkerParameters
  ): ClassReminderWorker = ClassReminderWorker(
      appContext,
      workerParams,
      switchingProvider.singletonCImpl.courseRepositoryProvider.get()
  )
}
