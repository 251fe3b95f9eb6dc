/*
 * Shows a warning message as a full-width lazy-list item. The message sits on a rounded surface
 * filled with the container shade of the tertiary ink, and WarningTextContent draws the text in
 * that same ink.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.inkContainer
import com.example.schedule.ui.theme.inkTertiary

internal class WarningSurface(
    private val warningText: String
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
                // Computed once and used for both the background shade and the text tint, so the
                // two always match.
                val ink = inkTertiary()
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    color = inkContainer(ink)
                ) {
                    WarningTextContent(ink, warningText)()
                }
    }
}
