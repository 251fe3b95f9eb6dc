/*
 * Shows uiState.quoteText in a centred, tappable card beneath a small fixed caption. The caption
 * is set in small semibold type in the shared subtext colour. The quote is set larger, in a serif
 * face with wide letter spacing, between fixed characters before and after it.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.HealthRingNoteItem(
    actions: HomeStyleActions,
    uiState: HomeUiState,
) {
    // The click handler is on the card itself, so a tap anywhere inside it, padding included,
    // calls actions.onEditQuote.
    StyleCard(
        modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
        cornerRadius = 18.dp,
        borderColor = Color.Black.copy(alpha = 0.04f),
        onClick = actions.onEditQuote,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = "\u270d\uFE0F \u81EA\u5B9A\u4E49\u8BED\u5F55",
                fontSize = 11.sp,
                color = SubtextColor,
                fontWeight = FontWeight.SemiBold,
            )
            // An 8dp gap keeps the caption apart from the quote below it.
            Spacer(Modifier.height(8.dp))
            // quoteText is inserted as it is. An empty value still renders the fixed surrounding
            // characters and spaces, so the card never collapses.
            Text(
                text = "\u300C ${uiState.quoteText} \u300D",
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily.Serif,
                letterSpacing = 3.sp,
                color = Color(0xFF241F33L),
            )
        }
    }
}
