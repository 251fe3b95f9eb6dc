/*
 * Shows a small muted caption that heads the course list with the number of courses in
 * uiState.courses.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnMagazineBodyItem3(uiState: HomeUiState) {
    // The count is the list size, so three courses read "今日课程 · 3 节" and an empty list reads "今日课程
    // · 0 节".
    Text(
        text = "今日课程 · ${uiState.courses.size} 节",
        modifier = Modifier.padding(start = 6.dp, top = 2.dp),
        color = colorMuted,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.ExtraBold,
        letterSpacing = 2.sp,
        lineHeight = 14.sp,
    )
}
