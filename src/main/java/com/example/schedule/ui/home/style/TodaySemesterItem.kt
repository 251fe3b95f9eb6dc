/*
 * Builds the semester-progress card for a horizontal lazy row. It uses the same sizing rule as the
 * countdown card: full parent width when fillWidth is set, otherwise 172 dp wide, and at least 170
 * dp tall. The card is not highlighted, and TodaySemesterContent supplies its body.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.home.HomeUiState

internal class TodaySemesterItem(
    private val fillWidth: Boolean,
    private val uiState: HomeUiState,
    private val semester: StyleSemester
) {
    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        val widthModifier = if (fillWidth) {
            // fillParentMaxWidth needs the LazyItemScope receiver, which is why the scope is
            // brought into context here.
            with(scope) { Modifier.fillParentMaxWidth(1.0f) }
        } else {
            Modifier.width(172.dp)
        }
        val modifier = widthModifier.heightIn(min = 170.dp)
        MagHCard(
            highlighted = false,
            modifier = modifier,
            content = { TodaySemesterContent(uiState, semester)() }
        )
    }
}
