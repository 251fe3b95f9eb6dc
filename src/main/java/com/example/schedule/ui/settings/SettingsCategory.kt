/*
 * Holds one settings category's key, emoji, title and subtitle.
 */
package com.example.schedule.ui.settings

data class SettingsCategory(
    val key: String,
    val emoji: String,
    val title: String,
    val subtitle: String,
)
