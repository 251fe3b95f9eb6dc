/*
 * Composable that shows an "打开" tag action in the skin's primary colour and wires it to a
 * CandyOpenClick.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.data.notice.NoticeDownloadRecord
import com.example.schedule.ui.theme.SkinSpec

@Composable
internal fun CandyOpenButton(
    skin: SkinSpec,
    row: NoticeDownloadsViewModel.Row,
    context: Context,
    record: NoticeDownloadRecord,
) {
    // The handler is remembered by row, context and record, so recompositions reuse the same
    // instance until one of them changes.
    tagAction(
        "打开",
        skin.primary,
        remember(row, context, record) { CandyOpenClick(row, context, record) },
    )
}
