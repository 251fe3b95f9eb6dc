/*
 * Draws a centered, rounded capsule holding a one-line text summary of uiState.courses, which
 * summarizeCourses builds.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnCapsuleSummaryItem(uiState: HomeUiState) {
    // The outer box fills the width only so that it can center the inner capsule, which is sized
    // by its text plus 16dp of horizontal padding.
    Box(Modifier.fillMaxWidth().padding(top = 6.dp), contentAlignment = Alignment.Center) {
        // A 17dp corner radius is half the 34dp height, which gives fully round ends. Clip comes
        // before background so the fill is rounded. The border reuses the same shape with a more
        // opaque copy of Color.White (.65 against .55).
        Box(
            modifier = Modifier.height(34.dp)
                .clip(RoundedCornerShape(17.dp))
                .background(Color.White.copy(alpha = .55f))
                .border(1.dp, Color.White.copy(alpha = .65f), shape = RoundedCornerShape(17.dp))
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                summarizeCourses(uiState.courses),
                color = colorTextSecondary,
                fontSize = 9.5.sp,
                lineHeight = 13.sp
            )
        }
    }
}
