/*
 * Supplies a lazy-list item that wraps the empty review-queue message from
 * ComposableSingletonsCampusAuditScreenKt2 in a full-width GlassCard.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassCard

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCampusAuditScreenKt19 {
    /**
     * The LazyItemScope receiver restricts this to lazy-list item blocks; the card uses 16dp
     * corners with its border shown.
     */
    @JvmField
    val `lambda-19`: @Composable LazyItemScope.() -> Unit =
        {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                cornerRadius = 16.dp,
                content = ComposableSingletonsCampusAuditScreenKt2.`lambda-2`,
            )
        }
}
