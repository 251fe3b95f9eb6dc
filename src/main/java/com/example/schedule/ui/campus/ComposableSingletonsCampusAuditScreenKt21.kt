/*
 * Supplies a lazy-list item that wraps the empty-feedback content from
 * ComposableSingletonsCampusAuditScreenKt20 in a full-width, bordered GlassCard.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt21 {
    /**
     * It uses the same card settings as Kt19, with 16dp corners and the border shown, so both
     * empty states look alike.
     */
    @JvmField
    val `lambda-21`: @Composable LazyItemScope.() -> Unit =
        {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 16.dp,
                content = ComposableSingletonsCampusAuditScreenKt20.`lambda-20`,
            )
        }
}
