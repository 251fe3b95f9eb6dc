/*
 * Provides a lazy-list item that shows the text returned by summarizeCourses for the held course
 * list as a single small, muted, centered line.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

// Centered summary line below the timeline.
internal class DawnTimelineItem6(val state: HomeUiState) {
    /**
     * fillMaxWidth(1.0f) makes the text span the full item width, so TextAlign.Center centers it
     * within the row rather than within the text's own width. summarizeCourses runs again on every
     * composition of this item.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = summarizeCourses(state.courses), modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(
                    top = (2.dp)
                ), color = colorMuted, fontSize = 9.sp, lineHeight = 13.sp, textAlign = TextAlign.Center
        )
    }
}
