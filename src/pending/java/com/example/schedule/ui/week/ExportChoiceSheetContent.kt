/*
 * Wraps the five export-sheet callbacks in a composable function object that draws a full-width
 * glass card with rounded corners and a strong border, and passes every callback on to
 * ExportChoiceSheetContentItems.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.GlassCard

private class ExportChoiceSheetContent(
    private val onDismiss: () -> Unit, private val onIcs: () -> Unit,
    private val onCsv: () -> Unit, private val onPdf: () -> Unit,
    private val onJson: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18, strongBorder = true) {
            ExportChoiceSheetContentItems(onDismiss, onIcs, onCsv, onPdf, onJson)
        }
    }
}
