/*
 * Builds the confirm-move label from the selected cell as a column label followed by a 1-based row
 * number.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** 落点提示 */
@Composable
internal fun RowScope.ConfirmLabel(dialogState: State<Pair<Int, Int>?>) {
    val columnLabels = GomoBoardTheme.columnLabels
    val selected = dialogState.value
    // For example, (6, 7) gives label index 7 and row 7. A null selection gives index 0 and row 1,
    // and an index outside columnLabels gives an empty column.
    val col = columnLabels.getOrNull(selected?.second ?: 0) ?: ""
    val row = (selected?.first ?: 0) + 1
    Text("确定落子 $col$row", fontSize = 13.sp, fontWeight = FontWeight.Bold)
}
