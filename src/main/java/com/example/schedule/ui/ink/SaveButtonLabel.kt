/*
 * Labels the save button by page count: more than one page gives the save-all text, while zero or
 * one page gives the single-save text.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.SaveButtonLabel(pageCount: MutableIntState) {
    Text(
        text = if (pageCount.intValue > 1) "全部存相册" else "保存到相册",
        fontSize = 14.sp
    )
}
