/*
 * Draws the back arrow for a top bar, tinted by the caller, inside a fixed box; it handles no
 * clicks itself, so the caller must supply them.
 */
package com.example.schedule.ui.detail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class TopBarBackIcon(
    private val tint: Color,
) {
    @Composable
    fun Content() {
        // The 42dp box is larger than the 20dp icon and centers it, giving the icon a steadier
        // footprint in the bar.
        Box(
            modifier = Modifier.size(42.dp),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "返回",
                modifier = Modifier.size(20.dp),
                tint = tint,
            )
        }
    }
}
