/*
 * Defines a lazy-list item that places rankHeaderCardContent inside a full-width GlassCard with a
 * 16dp corner radius and a border. The content lambda is passed in as an existing value and is not
 * rebuilt here.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.GlassCard

@Suppress("unused")
private val rankHeaderCard: @Composable LazyItemScope.() -> Unit = {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 16.dp,
        showBorder = true,
        content = rankHeaderCardContent
    )
}
