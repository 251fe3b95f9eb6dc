/*
 * Draws button text at 16 sp with a 24 sp line height in Color.d.
 */
package com.example.schedule.ui.liar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
private fun buttonTextContent(text: String) {
    Text(text, color = Color.White, fontSize = 16.sp, lineHeight = 24.sp)
}
