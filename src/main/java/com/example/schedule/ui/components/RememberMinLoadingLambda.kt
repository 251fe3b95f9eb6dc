package com.example.schedule.ui.components

import android.os.SystemClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * Drives the returned visibility State from [loading] with two rules:
 *   - loading = true → show immediately, and reset the show-start timestamp.
 *   - loading flips false → hold visibility for the remainder of [minDuration] before flipping.
 * If it was never shown, it just stays false with no delay.
 */
@Composable
fun rememberMinLoading(
    loading: Boolean,
    minDuration: Long,
): State<Boolean> {
    val visible = remember { mutableStateOf(false) }
    val loadingStartMs = remember { mutableLongStateOf(0L) }
    // Keyed on loading, so a new value cancels a pending delay; if loading turns true during the
    // hold, visible stays true without flickering off.
    LaunchedEffect(loading) {
        if (loading) {
            // elapsedRealtime is monotonic, so changes to the wall clock cannot stretch or shorten
            // the hold.
            loadingStartMs.longValue = SystemClock.elapsedRealtime()
            visible.value = true
        } else if (visible.value) {
            // For example, with minDuration 500 and the loader shown 200 ms ago, the hold is 300
            // ms; at 600 ms elapsed it hides at once.
            val elapsed = SystemClock.elapsedRealtime() - loadingStartMs.longValue
            if (elapsed < minDuration) {
                delay(minDuration - elapsed)
            }
            visible.value = false
        }
    }
    return visible
}
