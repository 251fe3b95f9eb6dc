/*
 * Draws one lazy-list item by taking the row at the given index and wrapping its
 * CandyDownloadRowContent card in SwipeToDeleteRow. That wrapper gets a callback that deletes the
 * row's download by id. The LazyItemScope receiver arrives as the first parameter and is not used.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.SkinSpec

private class CandyDownloadItemContent(
    private val items: List<NoticeDownloadsViewModel.Row>,
    private val viewModel: NoticeDownloadsViewModel,
    private val skin: SkinSpec,
    private val context: Context,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(modifier: LazyItemScope, index: Int) {
        val row = items[index]
        val record = row.record
        // The callback is keyed on viewModel and row, so it is kept across recompositions until
        // either one changes.
        val onDelete = remember(viewModel, row) { { viewModel.delete(row.record.downloadId) } }

        // The corner radius is the skin's shape radius read as dp.
        SwipeToDeleteRow(
            onDelete = onDelete,
            cornerRadius = skin.shape.radius.dp,
            content = CandyDownloadRowContent(
                record = record,
                skin = skin,
                row = row,
                context = context,
                viewModel = viewModel,
            ),
        )
    }
}
