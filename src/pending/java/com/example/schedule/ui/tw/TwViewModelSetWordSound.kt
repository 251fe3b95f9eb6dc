/*
 * Saves the word-sound on/off choice through the settings preferences update.
 */
package com.example.schedule.ui.tw

import com.example.schedule.data.tw.ToggleOrDrawFunction

suspend fun TwViewModel.setWordSound(enabled: Boolean) {
    settings.updatePrefs(ToggleOrDrawFunction(enabled, 9))
}
