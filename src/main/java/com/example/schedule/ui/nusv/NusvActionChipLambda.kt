/*
 * Draws an action chip's content as one centred row: a 12 sp label, a 3 dp gap, then a bold 11 sp
 * caption. Selection shows only in the caption's colour. The label uses Color.Unspecified, so it
 * takes its colour from the text style and the surrounding content colour.
 */
package com.example.schedule.ui.nusv

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.ui.theme.SkinSpec

/**
 * NusvActionChip content: label + spacer + bold caption (selected colour when on / skin muted when off).
 */
private class NusvActionChipLambda(
    private val label: String,
    private val selected: Boolean,
    private val selectedColor: Color,
    private val skin: SkinSpec,
    private val subtitle: String,
) {
    @Composable
    operator fun invoke() {
        val label = this.label
        val subtitle = this.subtitle
        // The 6 dp vertical padding sets the chip's height. CenterVertically keeps the 12 sp and
        // 11 sp texts on one line despite their different sizes.
        Row(
            modifier = Modifier.padding(vertical = 6.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                fontSize = 12.sp,
                color = Color.Unspecified,
            )
            Spacer(Modifier.width(3.dp))
            // Only this text reacts to selection. With selected = false it shows skin.textNote,
            // whatever selectedColor holds.
            Text(
                text = subtitle,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                color = if (selected) selectedColor else skin.textNote,
            )
        }
    }
}
