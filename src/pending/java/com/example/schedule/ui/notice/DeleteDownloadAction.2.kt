/*
 * Builds a delete handler that gives light haptic feedback, then removes the row's item by id.
 */
package com.example.schedule.ui.notice

import com.example.schedule.util.Haptics

internal fun deleteDownloadAction(
    model: NoticeDownloadsViewModel,
    row: NoticeDownloadsViewModel.Row
): () -> Unit = {
    Haptics.tapLight()
    model.remove(row.item.id)
}
