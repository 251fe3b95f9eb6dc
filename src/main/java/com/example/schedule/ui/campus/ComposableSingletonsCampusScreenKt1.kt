/*
 * Defines the empty state for a topic with no posts: a large glyph over a centered two-line
 * message, stacked from the top and centered horizontally. emptyTopicItemLambda reuses this lambda
 * by placing it inside a PulsingBox.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.toQuirkFreeText

internal val emptyTopicContentLambda: @Composable () -> Unit = @Composable {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = toQuirkFreeText("\uD83C\uDF31"), fontSize = 42.sp)
        Spacer(modifier = Modifier.height(6.dp))
        // The message has a line break, so TextAlign.Center is what centers each of its two lines.
        // Both texts pass through toQuirkFreeText.
        Text(
            text = toQuirkFreeText("这个话题还没有动态\n点右下角 ✏️ 发第一条吧"),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center
        )
    }
}
