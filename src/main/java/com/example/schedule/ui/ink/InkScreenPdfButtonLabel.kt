/*
 * Labels the PDF button, switching to the export-all wording when there is more than one page;
 * reading intValue during composition makes the label follow page count changes.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp

internal class InkScreenPdfButtonLabel(private val pageCountState: MutableIntState) {

    @Composable
    fun RowScope.Content() {
        Text(
            text = if (pageCountState.intValue > 1) "全部导出 PDF" else "导出 PDF",
            fontSize = 14.sp,
        )
    }

}
