/*
 * Wraps the music-player style course panel in a clickable card whose fill and border are both
 * transparent. Only the content's own gradient and the 8.dp shadow show, and the caller supplies
 * the click handler.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.CourseWithStatus
import com.example.schedule.ui.home.HomeUiState

internal class ClassMusicCourseBox(
    private val course: CourseWithStatus,
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions,
    private val today: StyleToday
) {
    @Composable
    operator fun invoke(onClick: () -> Unit) {
        // The 26.dp corner radius matches the clip inside ClassMusicCourseContent, so the shadow
        // follows the same outline as the gradient.
        StyleCard(
            modifier = Modifier.fillMaxWidth(),
            fillColor = Color.Transparent,
            cornerRadius = 26.dp,
            borderColor = Color.Transparent,
            elevation = 8.dp,
            onClick = onClick
        ) {
            // A new content object is built on each recomposition and invoked at once with the
            // trailing (). It keeps only constructor values, so rebuilding it loses nothing.
            ClassMusicCourseContent(
                course = course,
                uiState = uiState,
                actions = actions,
                today = today
            )()
        }
    }
}
