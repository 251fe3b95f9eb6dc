/*
 * Renders one selectable card whose scale animates when it is chosen, with selection capped at
 * three cards.
 */
package com.example.schedule.ui.liar

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale

@Composable
fun CardItemContent(
    scale: Float,
    selection: androidx.compose.runtime.snapshots.SnapshotStateList<Int>,
    index: Int,
    names: List<String>,
    enabled: Boolean
) {
    // Selected cards grow to 1.12 times the base scale over 150 ms; for example, a scale of 1.0
    // animates to 1.12.
    val animatedScale by animateFloatAsState(
        targetValue = if (selection.contains(index)) 1.12f * scale else 1f * scale,
        animationSpec = tween(150),
        label = "card"
    )
    val selected = selection.contains(index)
    PlayingCard(
        cardName = names[index],
        selected = selected,
        modifier = Modifier.scale(animatedScale),
        onClick = {
            if (enabled) {
                // Taps do nothing when disabled; a fourth card cannot be added until one is
                // deselected.
                if (selected) selection.remove(index)
                else if (selection.size < 3) selection.add(index)
            }
        }
    )
}
