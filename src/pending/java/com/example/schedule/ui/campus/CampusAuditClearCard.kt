/*
 * Wraps CampusAuditClearContent in a full-width GlassCard, handing it the record state, view
 * model, pending and message states plus the card's own adminPass; the content object is built
 * anew on every invocation and passed as GlassCard's last argument.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.example.schedule.ui.components.GlassCard

internal class CampusAuditClearCard(
    private val recordsState: State<List<*>?>,
    private val viewModel: CampusViewModel,
    private val pendingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
) : @Composable () -> Unit {

    private val adminPass: String = "<ADMIN_PASS>"

    @Composable
    override fun invoke() {
        val content = CampusAuditClearContent(recordsState, viewModel, pendingState, adminPass, messageState)
        GlassCard(Modifier.fillMaxWidth(1.0f), 0.0f, 0.0f, false, true, null, content)
    }
}
