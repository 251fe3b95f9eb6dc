/*
 * Shows the "移除记录" tag action in the note colour, with its handler remembered per view model and
 * row so recompositions reuse it.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun CandyRemoveRecordButton(
    skin: SkinSpec,
    viewModel: NoticeDownloadsViewModel,
    row: NoticeDownloadsViewModel.Row,
) {
    tagAction(
        "移除记录",
        skin.textNote,
        remember(viewModel, row) { CandyRemoveRecordClick(viewModel, row) },
    )
}
