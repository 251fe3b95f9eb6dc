/*
 * The app-wide light/dark choice. It is stored as its ordinal (SettingsRepository.setDarkMode), and
 * SettingsCollector reads a stored index back through ALL, so the order of the constants is the
 * on-disk format.
 */
package com.example.schedule.data.settings

enum class DarkMode(val label: String) {
    SYSTEM("跟随系统"),
    LIGHT("浅色"),
    DARK("深色");

    companion object {
        /** Every mode in stored order; index 1, LIGHT, is the default. */
        val ALL: List<DarkMode> = entries
    }
}
