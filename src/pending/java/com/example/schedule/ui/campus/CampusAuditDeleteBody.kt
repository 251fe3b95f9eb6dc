/*
 * Composable body of the confirmation for deleting one CampusFeedbackRow. It shows a bold
 * question, the author with a quoted excerpt of the content, a red note that deletion is permanent
 * and marks the feedback handled, and a right-aligned button row. The plain Button runs
 * ClearStateAction with code 1 over pendingState. The GlassButton labelled 删除 runs
 * CampusDeleteAction with the item, view model, adminPass and both states.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.ui.components.GlassButton

internal class CampusAuditDeleteBody(
    private val pendingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val item: CampusFeedbackRow,
    private val viewModel: CampusViewModel,
    private val adminPass: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(modifier = Modifier.fillMaxWidth(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("删除这条反馈？", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
            Spacer(Modifier.height(6.dp))
            val nickname = item.nickname
            // Blank nicknames, including whitespace-only ones, are shown as 匿名 (anonymous).
            val name = if (nickname.isBlank()) "匿名" else nickname
            val content = item.content
            val excerpt = content.take(60)
            // Content is cut to 60 characters, and an ellipsis is added only when something was
            // dropped: 75 characters show the first 60 plus …, while exactly 60 show in full with
            // no ellipsis.
            val ellipsis = if (content.length > 60) "…" else ""
            Text("「$name」：$excerpt$ellipsis", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp, lineHeight = 18.sp)
            Spacer(Modifier.height(4.dp))
            val hint = 11.sp
            Text("删除后不可恢复（表示该反馈已处理完毕）", color = Color(0xFFE53935), fontSize = hint)
            Spacer(Modifier.height(10.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                Button(onClick = remember { ClearStateAction(1, pendingState) }) { ComposableSingletons.CampusAuditScreenKt.auditContent16.invoke() }
                Spacer(Modifier.width(8.dp))
                // Keyed on item and viewModel, so each feedback row gets its own delete action;
                // adminPass and the state holders from the first creation are kept.
                GlassButton("删除", remember(item, viewModel) { CampusDeleteAction(pendingState, messageState, item, viewModel, adminPass) }, Modifier, true)
            }
        }
    }
}
