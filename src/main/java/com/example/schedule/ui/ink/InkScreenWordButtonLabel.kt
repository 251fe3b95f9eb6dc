/*
 * Labels the Word button, switching to the export-all wording above one page; the intValue read
 * makes the label recompose when the page count changes.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp

internal class InkScreenWordButtonLabel(private val pageCountState: MutableIntState) {

    @Composable
    fun RowScope.Content() {
        Text(
            text = if (pageCountState.intValue > 1) "全部导出 Word" else "导出 Word",
            fontSize = 14.sp,
        )
    }

}
