/*
 * Provides a private lazy-list item for the loading state: a full-width PulsingBox placed 32dp
 * down, with skeletonCard2 as its content.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.PulsingBox

@Suppress("unused")
private val rankLoadingItem: @Composable LazyItemScope.() -> Unit = {
    PulsingBox(Modifier.fillMaxWidth().padding(top = 32.dp), skeletonCard2)
}
