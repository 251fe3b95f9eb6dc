/*
 * Defines a private list-item composable that shows a bold heading next to a smaller muted caption
 * in one row. Only the heading passes through toQuirkFreeText before display; the caption is used
 * as written.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Bottom alignment puts the lower edge of the 12sp caption level with the lower edge of the 16sp
 * heading instead of centering it, and 4dp top padding separates the row from the item above.
 */

internal val hotPostsHeader: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        // The string starts with a surrogate pair, which is one character outside the Basic
        // Multilingual Plane stored as two UTF-16 units.
        Text(
            text = toQuirkFreeText("\ud83d\udd25 \u70ed\u95e8\u5e16\u5b50"),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // The 8dp gap keeps the caption from touching the heading.
        Spacer(Modifier.width(8.dp))
        Text(
            text = "\u5927\u5bb6\u90fd\u5728\u770b",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
    }
}
