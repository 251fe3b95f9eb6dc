/*
 * Renders the quote from HomeUiState as a full-width, centred capsule wrapped in corner brackets,
 * and hands taps to the editQuote action from HomeStyleActions. Like the date row, it is an
 * extension on LazyItemScope, so it can only be invoked inside a lazy list item.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.noRippleClickable
import com.example.schedule.ui.home.HomeUiState

internal class QuoteRowItem(
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Text(
            text = "「 ${uiState.quoteText} 」",
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(99))
                .background(Color.White.copy(alpha = 0.09f))
                .padding(horizontal = 16.dp, vertical = 6.dp)
                // 格言胶囊，点击后触发编辑格言。
                .noRippleClickable(onClick = actions.onEditQuote),
            color = Color(0xFFC7C7EA),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            letterSpacing = 2.5.sp,
            textAlign = TextAlign.Center
        )
    }
}
