/*
 * Shows the "移除" tag action in the note colour for expired records, with a CandyRemoveClick
 * remembered per view model and row.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun CandyRemoveButton(
    skin: SkinSpec,
    viewModel: NoticeDownloadsViewModel,
    row: NoticeDownloadsViewModel.Row,
) {
    tagAction(
        "移除",
        skin.textNote,
        remember(viewModel, row) { CandyRemoveClick(viewModel, row) },
    )
}
