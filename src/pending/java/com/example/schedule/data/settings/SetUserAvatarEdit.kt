/*
 * Edit transform that stores the avatar string exactly as given, empty strings included, in the
 * user-avatar key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUserAvatarEdit(private val avatar: String) : suspend (MutablePreferences) -> Unit {
        override suspend fun invoke(prefs: MutablePreferences) {
            prefs[Keys.userAvatar] = avatar
        }
    }
