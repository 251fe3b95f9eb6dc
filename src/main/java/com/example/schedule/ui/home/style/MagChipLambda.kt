/*
 * Draws a chip's label as a composable invoked like a function; only the selected flag changes the
 * output, switching the font family and setting letter spacing to 1.5 sp instead of none.
 */
package com.example.schedule.ui.home.style

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Chip label; the selected chip switches font family and adds letter spacing.
internal class MagChipLambda(
    private val label: String,
    private val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The 13 by 7 dp padding sits in the text's own modifier, so it adds to the label's
        // measured size.
        Text(
          modifier = Modifier.padding(horizontal = 13.dp, vertical = 7.dp),
          text = label,
          color = accentColor,
          fontSize = 12.5.sp,
          fontWeight = FontWeight.SemiBold,
          fontFamily = if (selected) FontFamily.Serif else FontFamily.SansSerif,
          letterSpacing = if (selected) 1.5.sp else 0.sp,
        )
    }
}
