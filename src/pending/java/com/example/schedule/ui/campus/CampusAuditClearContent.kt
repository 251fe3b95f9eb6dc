/*
 * Composable body of the clear-all-feedback confirmation. It reads the current record list from
 * recordsState and shows a bold question, a record-count line and two right-aligned buttons. The
 * plain Button's click handler is ClearStateAction with code 0 over pendingState. The GlassButton
 * labelled 清空 runs an AdminAction that carries the view model, adminPass, pendingState and
 * messageState.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassButton

internal class CampusAuditClearContent(
    private val recordsState: State<List<*>?>,
    private val viewModel: CampusViewModel,
    private val pendingState: MutableState<Boolean>,
    private val adminPass: String,
    private val messageState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val value = recordsState.value
        // A null list counts as zero, so the line reads 共 0 条记录 until records arrive; with 12
        // records it reads 共 12 条记录.
        val countText = "共 ${value?.size ?: 0} 条记录，清空后不可恢复"
        Column(modifier = Modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("清空全部反馈？", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(6.dp))
            Text(countText, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
            Spacer(Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // remember without keys creates this handler once for its place in the
                // composition, so a different pendingState passed on a later call would not
                // replace it.
                Button(onClick = remember { ClearStateAction(0, pendingState) }) { ComposableSingletons.CampusAuditScreenKt.auditContent13.invoke() }
                Spacer(Modifier.width(8.dp))
                // Keyed only on viewModel, the action is rebuilt when the view model changes but
                // otherwise keeps the adminPass and state holders from its first creation.
                GlassButton("清空", remember(viewModel) { AdminAction(viewModel, adminPass, pendingState, messageState, 0) }, Modifier, true)
            }
        }
    }
}
