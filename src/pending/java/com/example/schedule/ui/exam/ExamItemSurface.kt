/*
 * Draws one lazy-list entry as a full-width surface with rounded corners, whose content comes from
 * ExamEntityContent.
 */
package com.example.schedule.ui.exam

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.data.db.ExamEntity

internal class ExamItemSurface(
    private val exams: List<Any>,
    private val viewModel: ExamViewModel
) {
    @androidx.compose.runtime.Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        // Entries here must be ExamEntity, unlike ExamItemContent, which casts to
        // ExamWithCountdown; any other entry throws ClassCastException.
        val item = exams[index] as ExamEntity
        // surfaceVariant at 0.3 alpha lets the background show through.
        androidx.compose.material3.Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(14.dp),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
            content = ExamEntityContent(viewModel, item)
        )
    }
}
