/*
 * Renders one download row as a full-width GlassCard. The class is itself a composable BoxScope
 * lambda, so it can be passed directly as slot content. It passes its record, skin, row, context
 * and view model unchanged to CandyDownloadRowDetails, which becomes the card's content.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.notice.NoticeDownloadRecord
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

internal class CandyDownloadRowContent(
    private val record: NoticeDownloadRecord,
    private val skin: SkinSpec,
    private val row: NoticeDownloadsViewModel.Row,
    private val context: Context,
    private val viewModel: NoticeDownloadsViewModel,
) : @Composable BoxScope.() -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The BoxScope receiver is not used, and the card always fills the available width.
        GlassCard(
            modifier = Modifier.fillMaxWidth(),
            content = CandyDownloadRowDetails(
                record = record,
                skin = skin,
                row = row,
                context = context,
                viewModel = viewModel,
            ),
        )
    }
}
