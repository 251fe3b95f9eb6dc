/*
 * Bundles active and inactive colours, stored as Long values, with a composable that draws the
 * icon for a GroupType.
 */
package com.example.schedule.ui.more

import androidx.compose.runtime.Composable

internal class Glyph(
    val activeColor: Long,
    val inactiveColor: Long,
    val icon: @Composable (GroupType) -> Unit
)
