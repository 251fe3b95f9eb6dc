/*
 * Shows a small, muted caption with the number of courses in the home UI state as a lazy-list
 * item.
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
internal fun LazyItemScope.DawnCapsuleCountItem(
    uiState: HomeUiState
) {
    // The number is uiState.courses.size, so an empty list still shows the caption with 0, and
    // three courses show 3.
    Text(
        text = "今日课程 · ${uiState.courses.size} 节",
        color = colorMuted,
        fontSize = 9.5.sp,
        fontWeight = FontWeight.ExtraBold,
        lineHeight = 14.sp,
        letterSpacing = 2.sp,
        modifier = Modifier.padding(start = 6.dp, top = 2.dp)
    )
}
