package com.example.schedule.ui.export

import androidx.compose.runtime.Composable

// Slot content that renders nothing.
@Composable
internal fun HtmlExportPlaceholderContent() {
}
