/*
 * Overwrites both installed-version keys on every call, with no gate, so the latest call wins and
 * the two values always come from the same call.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys

/** Records the installed version code together with the given time value. */
internal fun MutablePreferences.markVersionInstalled(vcode: Int, now: Long) {
    this[Keys.updateInstalledVcode] = vcode
    this[Keys.updateInstalledEpochDay] = now
}
