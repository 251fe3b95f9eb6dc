/*
 * A single observable flag for the whole process, starting false; Compose readers recompose
 * whenever its value changes.
 */
package com.example.schedule.ui.more

import androidx.compose.runtime.mutableStateOf

object MoreFlow {
    val expandedState = mutableStateOf(false)
}
