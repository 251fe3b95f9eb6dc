/*
 * Renders the comment bottom sheet: a header with the post's comment count and a close control, a
 * scrolling thread list, an optional reply banner, a strip of attached image previews and an input
 * bar. All editable state (reply target, selected comment, input text, attached files, uploading
 * flag) belongs to the caller and arrives as observable holders, so this composable only reads and
 * writes it and recomposes when it changes. Each reply is placed right after its root comment, and
 * replies with no shown root come last. Sending hands the text, reply target and a copy of the
 * files to onSubmit; this code does not clear the input afterwards.
 */
package com.example.schedule.ui.campus

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassTextField
import java.io.File

// ═══════════════ 底部评论 Sheet 内容 ═══════════════

@Composable
internal fun ColumnScope.CommentSheetContent(
    rootComments: List<CampusCommentItem>,
    replyComments: List<CampusCommentItem>,
    post: CampusPost,
    orphanReplies: List<CampusCommentItem>,
    onClose: () -> Unit,
    replyTarget: MutableState<String?>,
    selectedItem: MutableState<CampusCommentItem?>,
    selectedImages: SnapshotStateList<File>,
    pickImageLauncher: ManagedActivityResultLauncher<String, Uri?>,
    onSubmit: (String, String?, List<File>) -> Unit,
    inputText: MutableState<String>,
    uploading: MutableState<Boolean>) {

    // The sheet takes 86% of the height it is given, and imePadding shrinks the content so the
    // input bar stays above the soft keyboard.
    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(0.86f).imePadding()) {
        // 顶部关闭+标题
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // The count comes from post.comments, not from the lists drawn below, so it can differ
            // from the number of rows shown.
            Text("评论 ${post.comments.size}", modifier = Modifier.weight(1f),
                fontWeight = FontWeight.SemiBold, fontSize = 17.sp)
            // Padding comes after the click modifier, so the 6 dp ring around the glyph is
            // tappable too.
            Text("✕", fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickableNoRipple(onClose)
                    .padding(6.dp))
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp)
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)))

        // 评论列表
        LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(vertical = 6.dp)) {
            // Each root is emitted with its direct replies right after it, giving a two-level
            // thread. Item keys must be unique across roots, replies and orphans, because
            // LazyColumn rejects duplicate keys.
            rootComments.forEach { comment ->
                item(key = comment.id) {
                    // Tapping reply records both the comment and its author name. The name is what
                    // the banner shows and what onSubmit receives.
                    CommentRow(comment, post.authorHash,
                        showReplyButton = true,
                        onReply = {
                            selectedItem.value = comment
                            replyTarget.value = comment.authorName
                        },
                        isReply = false)
                }
                // The whole reply list is scanned for each root, so a reply whose parentId names
                // no root is skipped here and appears only if the caller puts it in orphanReplies.
                replyComments.filter { it.parentId == comment.id }.forEach { reply ->
                    item(key = reply.id) {
                        CommentRow(reply, post.authorHash,
                            showReplyButton = false,
                            onReply = null,
                            isReply = true)
                    }
                }
            }
            // Orphans are appended after all threads and drawn indented like replies, without a
            // reply button.
            orphanReplies.forEach { reply ->
                item(key = reply.id) {
                    CommentRow(reply, post.authorHash,
                        showReplyButton = false,
                        onReply = null,
                        isReply = true)
                }
            }
        }

        // 回复提示条
        AnimatedVisibility(
            visible = replyTarget.value != null,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            // AnimatedVisibility keeps composing its content while the exit animation runs, and by
            // then replyTarget is already null. Returning early leaves the banner empty instead of
            // showing a null name.
            val targetName = replyTarget.value ?: return@AnimatedVisibility
            Row(modifier = Modifier.fillMaxWidth()
                .background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.04f))
                .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text("回复 $targetName...", fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(1f))
                // Cancel clears only replyTarget, which hides the banner; selectedItem keeps its
                // last value.
                Text("取消", fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.clickableNoRipple { replyTarget.value = null })
            }
        }

        // 多图附件预览
        if (selectedImages.isNotEmpty()) {
            // The strip exists only while at least one file is attached, so removing the last
            // image removes the whole row.
            LazyRow(modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Items are addressed by index: tapping × on index 1 of [a, b, c] removes b, and
                // the strip recomposes as [a, c].
                items(selectedImages.size) { idx ->
                    Box(modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(selectedImages[idx]).build(),
                            contentDescription = null,
                            contentScale = ContentScale.Crop,
                            modifier = Modifier.fillMaxSize()
                        )
                        Text("×", fontSize = 12.sp, color = Color(0xFFFFFFFF),
                            modifier = Modifier.align(Alignment.TopEnd).padding(2.dp)
                                .width(18.dp)
                                .height(18.dp)
                                .background(Color(0x80000000), CircleShape)
                                .wrapContentSize(Alignment.Center)
                            .clickableNoRipple {
                                    selectedImages.removeAt(idx)
                                })
                    }
                }
            }
        }

        // 输入栏
        Row(modifier = Modifier.fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically) {

            // The field writes straight into the shared inputText state, so the send button's
            // enabled check sees every keystroke.
            GlassTextField(value = inputText.value, onValueChange = { inputText.value = it },
                modifier = Modifier.weight(1f),
                placeholder = { Text("写评论...") },
                singleLine = true)
            // The picker control after this spacer shows an hourglass while uploading. It is
            // clickable only when no upload is running and fewer than three images are attached;
            // with three attached, the plain Modifier leaves it inert.
            Spacer(Modifier.width(8.dp))
            // 图片选择按钮
            Text(if (uploading.value) "⏳" else "\uD83D\uDDBC", fontSize = 17.sp,
                modifier = Modifier.clip(RoundedCornerShape(10.dp))
                    .then(if (!uploading.value && selectedImages.size < 3)
                        Modifier.clickableNoRipple { pickImageLauncher.launch("image/*") }
                    else Modifier)
                    .padding(5.dp))
            Spacer(Modifier.width(6.dp))
            // Sending needs non-blank text or at least one image, and no upload in progress:
            // whitespace with one image is enabled, while whitespace alone is not. toList() passes
            // a copy, so later edits to selectedImages do not change what was submitted.
            GlassButton("发送",
                onClick = {
                onSubmit(inputText.value, replyTarget.value, selectedImages.toList())
            }, enabled = (inputText.value.isNotBlank() || selectedImages.isNotEmpty()) && !uploading.value)
        }
    }
}
