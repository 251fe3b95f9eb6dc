/*
 * Declares a Context extension that holds a single preferences DataStore backed by a file named
 * settings.
 */
@file:JvmName("DataStoreModuleKt")

package com.example.schedule.data.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import android.content.Context

val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")
