/*
 * Renders a confirmation card for deleting one campus post, drawn each time the instance is
 * invoked as a composable. The card reads only the post's author and content for display. All
 * effects go through the two remembered click handlers. Both handlers share the state and
 * confirmState holders supplied by the caller, so the caller owns those flags and decides when the
 * card appears.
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

import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard

/**
 * # 删除帖子确认卡片
 *
 * 展示待删除帖子的预览（作者 + 正文前 60 字，超出部分以 `…` 结尾），
 * 提示删除后不可恢复、该帖全部举报将一并关闭；"删除"按钮执行删除动作。
 */
class CampusAuditPostLambda(
 private val state: MutableState<Boolean>,
 private val confirmState: MutableState<Boolean>,
 private val post: CampusPost,
 private val viewModel: CampusViewModel,
) {

 /**
  * Identifier passed to the delete action together with the post, the two state holders and the
  * view model.
  */
 private val auditId = "<ADMIN_ID>"

    @Composable
    operator fun invoke() {
 GlassCard(modifier = Modifier.fillMaxWidth(), highlight = true) { Column(
 modifier = Modifier.fillMaxWidth(),
 verticalArrangement = Arrangement.Top,
 horizontalAlignment = Alignment.Start,
 ) {
 Text("确认删除该帖子？", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
 Spacer(Modifier.height(6.dp))
 val author = post.author
 // At most the first 60 characters are kept; shorter content passes through unchanged.
 val body = post.content.take(60)
 // The ellipsis is added only when the full content exceeds 60 characters: a 75-character post
 // shows 60 characters plus "…", while an exactly 60-character post shows in full with no
 // ellipsis.
 val bodyPreview = "「$author」：$body${if (post.content.length > 60) "…" else ""}"
 Text(
 bodyPreview,
 color = MaterialTheme.colorScheme.onSurfaceVariant,
 fontSize = 13.sp,
 lineHeight = 18.sp,
 )
 Spacer(Modifier.height(4.dp))
 Text(
 "删除后不可恢复，该帖全部举报将一并关闭",
 color = Color(0xFFE53935),
 fontSize = 11.sp,
 )
 Spacer(Modifier.height(10.dp))
 Row(
 modifier = Modifier.fillMaxWidth(),
 horizontalArrangement = Arrangement.End,
 ) {
 // With no keys, remember builds this handler once and keeps it for the life of this call site.
 Button(onClick = remember { ClearStateAction(7, state) }, content = cancelButtonLabel)
 Spacer(Modifier.width(8.dp))
 // Keyed on viewModel and post so a new delete handler is built when either changes; without the
 // keys the remembered handler would keep acting on the first post it captured.
 GlassButton(text = "删除", onClick = remember(viewModel, post) {
 CampusDeleteAction(state, confirmState, post, viewModel, auditId)
 }, danger = true)
 }
 }
 }
 }

}
