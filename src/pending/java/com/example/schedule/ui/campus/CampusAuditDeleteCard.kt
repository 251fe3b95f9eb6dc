/*
 * Wraps CampusAuditDeleteBody for one feedback item in a full-width GlassCard, supplying the
 * card's adminPass alongside the pending and message states and the view model; a new body
 * instance is built on every invocation and passed as GlassCard's content.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.ui.components.GlassCard

internal class CampusAuditDeleteCard(
    private val pendingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val item: CampusFeedbackRow,
    private val viewModel: CampusViewModel,
) : @Composable () -> Unit {

    private val adminPass: String = "<ADMIN_PASS>"

    @Composable
    override fun invoke() {
        val content = CampusAuditDeleteBody(pendingState, messageState, item, viewModel, adminPass)
        GlassCard(Modifier.fillMaxWidth(1.0f), 0.0f, 0.0f, false, true, null, content)
    }
}
