/*
 * LazyItemScope content that adds a fixed 16.dp vertical gap; as a stored lambda, the same
 * instance serves every list that passes it to item.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}
