/*
 * Builds a lazy-list item lambda that renders one muted text line with the number of entries in
 * state.courses. The lambda is created once per instance and reads state when it runs, so the
 * count always comes from the state this instance was built with.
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

// Timeline header showing how many courses there are today.
internal class DawnTimelineItem4(val state: HomeUiState) {
    /**
     * The size is read at each composition: three courses put 3 between the label's prefix and
     * suffix, and an empty list shows 0.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "今日课程 · " + state.courses.size + " 节", modifier = Modifier.padding(
                start = 6.dp, top = (2.dp)
            ), color = colorMuted, fontSize = 9.5.sp, fontWeight = FontWeight.ExtraBold, letterSpacing = 2.sp, lineHeight = 14.sp
        )
    }
}
