/*
 * Shows a warning as a full-width lazy list item: a Surface with 12dp rounded corners holding
 * ArcadeWarningTextContent. Its color comes from inkContainer, which is passed the same
 * inkTertiary() color the text uses, so background and text share one base tint.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.inkContainer
import com.example.schedule.ui.theme.inkTertiary

@Composable
internal fun LazyItemScope.ArcadeWarningItem(message: String) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = inkContainer(inkTertiary())
    ) {
        ArcadeWarningTextContent(message)
    }
}
