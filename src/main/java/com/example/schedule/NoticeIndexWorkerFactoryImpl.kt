/*
 * Creates a new NoticeIndexWorker for each WorkManager request, giving it the shared
 * NoticeIndexStore that the singleton component builds under id 8.
 */
package com.example.schedule

import android.content.Context

import androidx.work.WorkerParameters

import com.example.schedule.DaggerScheduleApplication_HiltComponents_SingletonC.SingletonCImpl
import com.example.schedule.work.NoticeIndexWorker
import com.example.schedule.work.NoticeIndexWorker_AssistedFactory

internal class NoticeIndexWorkerFactoryImpl(
  val switchingProvider: SingletonCImpl.SwitchingProvider<*>
) : NoticeIndexWorker_AssistedFactory {
  /**
   * The store comes from categoryCursorStoreProvider, which DoubleCheck caches, so every worker
   * shares one store instance.
   */
  public override fun create(
    appContext: Context,
    workerParams: WorkerParameters
  ): NoticeIndexWorker = NoticeIndexWorker(
      appContext,
      workerParams,
      switchingProvider.singletonCImpl.categoryCursorStoreProvider.get()
  )
}
