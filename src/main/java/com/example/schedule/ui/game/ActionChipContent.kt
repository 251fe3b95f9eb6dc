/*
 * Shows a chip's body as a vertically centred row: the title, a 3 dp gap, then the subtitle. The
 * subtitle uses the caller's highlightColor when highlighted is true, and a fixed color otherwise.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun ActionChipContent(
    title: String,
    subtitle: String,
    highlighted: Boolean,
    highlightColor: Color,
) {
    Row(modifier = Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontSize = 12.sp)
        Spacer(Modifier.size(3.dp))
        // Only the subtitle reacts to highlighted; the title keeps the default text color.
        Text(subtitle, color = if (highlighted) highlightColor else Color(0xFF4A5B6E), fontSize = 11.sp, fontWeight = FontWeight.Medium)
    }
}
