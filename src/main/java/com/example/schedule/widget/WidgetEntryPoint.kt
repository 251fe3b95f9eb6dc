/*
 * Hilt entry point that exposes the singleton database and settings repository to widget code,
 * reached through getWidgetEntryPoint.
 */
package com.example.schedule.widget

import com.example.schedule.data.db.AppDatabase
import com.example.schedule.data.settings.SettingsRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    val appDatabase: AppDatabase

    val settingsRepository: SettingsRepository
}
