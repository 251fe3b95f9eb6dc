/*
 * Provides a lazy-list item that shows the empty-topic message: a PulsingBox fills the item,
 * starts 48 dp below its top and takes emptyTopicContentLambda as its content.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.PulsingBox

internal val emptyTopicItemLambda: @Composable LazyItemScope.() -> Unit = @Composable {
    PulsingBox(
        modifier = Modifier.fillMaxSize().padding(top = 48.dp),
        content = emptyTopicContentLambda
    )
}
