/*
 * Builds the "downloaded / total" size caption shown beside a running download, in the skin's note
 * colour.
 */
package com.example.schedule.ui.notice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun CandyProgressCaption(row: NoticeDownloadsViewModel.Row, skin: SkinSpec) {
    val caption = buildList {
        val done = formatFileSize(row.downloaded)
        val total = formatFileSize(row.total)
        // Blank formatted sizes are left out, so one known size shows with no dangling slash, and
        // two blanks give an empty caption.
        if (done.isNotBlank()) add(done)
        if (total.isNotBlank()) add(total)
    }.joinToString(" / ")
    Text(text = caption, color = skin.textNote, fontSize = 10.5.sp)
}
