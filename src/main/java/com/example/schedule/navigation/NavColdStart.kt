/*
 * Whether the app has only just started: the page transitions skip their blur on the first
 * screen, and AppNavHost clears the flag shortly after the first frames.
 */
package com.example.schedule.navigation

import androidx.compose.runtime.mutableStateOf

object NavColdStart {
    val coldStartState = mutableStateOf(true)
}
