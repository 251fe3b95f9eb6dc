/*
 * Edit transform that normalizes a nickname before storing it under the user-nickname key.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

internal class SetUserNicknameEdit(private val nickname: String) : suspend (MutablePreferences) -> Unit {
        /**
         * The blank check runs after trimming and truncation, so whitespace-only input gets the
         * fallback, and the 12-character cap counts UTF-16 chars.
         */
        override suspend fun invoke(prefs: MutablePreferences) {
            // Trim edges, cap at 12 chars, blank → "同学".
            prefs[Keys.userNickname] =
                nickname.trim().take(12).ifBlank { "同学" }
        }
    }
