/*
 * State of the selected book's audio pack, independent of its word list.
 */
package com.example.schedule.data.vocab

sealed class AudioPackState {
    data object NotDownloaded : AudioPackState()
    data class Downloading(val progress: Float) : AudioPackState()
    data object Ready : AudioPackState()
    data class Failed(val reason: String) : AudioPackState()
}
