/*
 * Draws a lazy-list row labelling the search results, with a fixed caption on the left and the
 * result count on the right.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SearchResultsCountItem(
    private val skin: RedesignSkin,
    private val results: List<*>,
) {
    @Composable
    fun LazyItemScope.Content() {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 2.dp, bottom = 5.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                "RESULTS",
                color = skin.faint,
                fontSize = 7.5.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.2.sp
            )
            // The weighted spacer takes all leftover width, pushing the count text to the row's
            // end.
            Spacer(Modifier.weight(1f))
            // Three results read "3 条结果"; an empty list still shows the row, with a count of 0.
            Text("${results.size} 条结果", color = skin.faint, fontSize = 7.5.sp, letterSpacing = 0.8.sp)
        }
    }
}
