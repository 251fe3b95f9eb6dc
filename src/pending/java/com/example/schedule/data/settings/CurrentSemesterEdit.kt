/*
 * Saves the current semester's id and name together as one preferences edit function.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences

// 在同一次编辑内写入 id + name。
internal class CurrentSemesterEdit(
    private val semesterId: String,
    private val semesterName: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Both keys are set in the same invoke, so one edit carries the pair instead of two
        // separate writes.
        prefs[SettingsRepository.Keys.currentSemesterId] = semesterId
        prefs[SettingsRepository.Keys.currentSemesterName] = semesterName
    }
}
