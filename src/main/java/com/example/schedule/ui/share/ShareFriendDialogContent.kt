/*
 * Renders the body of a confirmation card for removing a friend's schedule, as a composable
 * function object. The card is built from the friend, the view model, the schedule id and a dialog
 * flag that both buttons share with the caller. Cancel only clears that flag. Delete hands the
 * view model, the id and the flag to DeleteFriendAction.
 */
package com.example.schedule.ui.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.example.schedule.ui.components.GlassCard

internal class ShareFriendDialogContent(
    private val friend: FriendSummary?,
    private val viewModel: ShareViewModel,
    private val scheduleId: Long,
    private val showDialog: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18.dp) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text("删除好友课表", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // A null friend or a missing entity gives an empty name, so the prompt still
                // renders.
                val name = friend?.entity?.name.orEmpty()
                Text("确定删除「$name」的课表吗？删除后可重新扫码添加。")
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    Button(onClick = { showDialog.value = false }) { Text("取消") }
                    Spacer(Modifier.width(8.dp))
                    // The action is remembered using the view model and schedule id as keys, so
                    // recompositions reuse the same instance. showDialog is not a key, so a new
                    // state object alone would not rebuild the action.
                    val deleteAction = remember(viewModel, scheduleId) { DeleteFriendAction(viewModel, scheduleId, showDialog) }
                    Button(onClick = { deleteAction.invoke() }) { Text("删除") }
                }
            }
        }
    }
}
