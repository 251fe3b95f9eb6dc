/*
 * Holds two no-argument callbacks chosen by kind: kind 0 animates an Animatable back to 0 in the
 * given scope. Any other kind opens the course editor for a new course on the shown day. It picks
 * the section just after the ongoing course, or else after the last listed course.
 */
package com.example.schedule.ui.home

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen
import com.example.schedule.util.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HomeNavActions(private val target: Any?, private val kind: Int, private val payload: Any?) : () -> Unit {
    override fun invoke() { when (kind) { 0 -> { val scope = target as CoroutineScope
                            val closure = payload as Animatable<Float, AnimationVector1D>
                            scope.launch { closure.animateTo(0f) } }
        else -> { val navController = target as NavController; val uiState = payload as State<HomeUiState>
                    Haptics.tapLight()
                    // ISO day-of-week value, 1 for Monday up to 7 for Sunday.
                    val day = uiState.value.displayDate.dayOfWeek.value
                    val state = uiState.value
                    val inProgress = state.courses.firstOrNull { it.status == CourseStatus.ONGOING }
                    val startSec = inProgress?.course?.endSection
                        ?: state.courses.lastOrNull()?.course?.endSection
                        ?: 0
                    // Examples: an ongoing course ending at section 4 gives 5; a last course
                    // ending at 10 gives 11, clamped to 10; no courses gives 1.
                    val sec = (startSec + 1).coerceIn(1, 10)
                    // The null first argument means no existing course is being edited.
                    navController.navigate(Screen.courseEditRoute(null, day, sec)); } } }
}
