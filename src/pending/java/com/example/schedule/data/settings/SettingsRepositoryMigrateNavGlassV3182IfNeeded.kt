/*
 * Rewrites the stored navigation indicator style and its glass opacity, frost and liquid settings
 * once, using the values of a fresh NavGlassMigrationValues. It then sets the migration flag so
 * later runs skip it.
 */
package com.example.schedule.data.settings

import androidx.datastore.preferences.core.MutablePreferences
import com.example.schedule.data.settings.SettingsRepository.Keys.navGlassFrost
import com.example.schedule.data.settings.SettingsRepository.Keys.navGlassLiquid
import com.example.schedule.data.settings.SettingsRepository.Keys.navGlassMigratedV3182
import com.example.schedule.data.settings.SettingsRepository.Keys.navGlassOpacity
import com.example.schedule.data.settings.SettingsRepository.Keys.navIndicatorStyle

private fun migrateNavGlassV3182IfNeeded(preferences: MutablePreferences) {
    // No indicator style stored yet: only mark the migration as done.
    if (preferences[navIndicatorStyle] == null) {
        preferences[navGlassMigratedV3182] = true
        return
    }
    val alreadyMigrated = preferences[navGlassMigratedV3182] == true
    // When the flag is already true, this expression yields null and the elvis return leaves every
    // stored value untouched. Otherwise all four settings come from one NavGlassMigrationValues
    // instance.
    val migrationValues = if (alreadyMigrated) {
        null
    } else {
        NavGlassMigrationValues()
    } ?: return

    preferences[navIndicatorStyle] = migrationValues.style
    preferences[navGlassOpacity] = migrationValues.opacity
    preferences[navGlassFrost] = migrationValues.frost
    preferences[navGlassLiquid] = migrationValues.liquid
    preferences[navGlassMigratedV3182] = true
}
