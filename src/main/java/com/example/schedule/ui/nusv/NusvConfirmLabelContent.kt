/*
 * Builds the label on the confirm-move button from the currently selected cell. The pair's second
 * value picks the column label and its first value gives the zero-based row.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Confirm-drop button content: "确定落子 <column><row>". */
private class NusvConfirmLabelContent(
    private val selected: MutableState<Pair<Int, Int>?>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A null selection falls back to column index 0. An index outside columnLabels gives an
        // empty column label.
        val col = com.example.schedule.ui.game.GomoBoardTheme.columnLabels.getOrElse(selected.value?.second ?: 0) { "" }
        // Rows are shown 1-based. For example, selected = (7, 2) gives columnLabels[2] followed by
        // 8.
        val row = (selected.value?.first ?: 0) + 1
        Text(
            text = "确定落子 $col$row",
            fontSize = 13.sp,
            fontWeight = FontWeight.Black,
            color = Color.Unspecified,
        )
    }
}
