/*
 * The comment sheet of a post: a bottom sheet with the comment threads (roots, each followed by
 * the replies addressed to its author, drawn by CommentRowContent), a reply banner, the picked
 * pictures, and the input row with a picture picker and the send button. onSubmit receives the
 * text, the picked files and the name replied to (null for a new comment); the caller uploads and
 * sends. CampusCommentItem draws one comment.
 */
package com.example.schedule.ui.campus

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.CampusComment
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.noRippleClickable
import java.io.File
import kotlinx.coroutines.launch

/**
 * 评论 Sheet。At most three pictures go with one comment; sending needs text or a picture.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CampusCommentSheet(post: CampusPost, onClose: () -> Unit, onSubmit: (String, List<File>, String?) -> Unit) {
    // Handed to pickCampusCommentImage together with each picked uri.
    val context = LocalContext.current
    // The picker callback is not a coroutine, so the picking work is launched in this scope, which
    // belongs to the sheet's composition.
    val scope = rememberCoroutineScope()
    // The typed text, remembered across recompositions and emptied again after each send.
    val input = remember { mutableStateOf("") }
    // The author replied to; empty while writing a new comment.
    val replyName = remember { mutableStateOf("") }
    // The pictures and start index of an open preview, or null when none is open.
    // CommentRowContent gets this state so a picture tap in a row can set it, and the dialog at
    // the end shows it while it is non-null.
    val preview = remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
    // pickCampusCommentImage also gets this flag. While it is true, the picture button shows ⏳,
    // its click is removed and sending is disabled.
    val uploading = remember { mutableStateOf(false) }
    // A snapshot list, so each add or removal recomposes the thumbnail row and the send button's
    // enabled state. pickCampusCommentImage gets the list so it can add the picked file.
    val selectedImages = remember { mutableStateListOf<File>() }
    // GetContent hands back null when the user leaves the chooser without a pick. Nothing is added
    // then.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) scope.launch { pickCampusCommentImage(context, uri, uploading, selectedImages) }
    }
    // Only comments without a replyTo start a thread. Each of them becomes one item of the list
    // below.
    val roots = post.comments.filter { it.replyTo == null }
    // Built again on each composition from the roots and the full comment list. It shares
    // replyName and preview, so a reply link fills the banner and a picture tap opens the preview.
    val rows = CommentRowContent(roots, post, post.comments, replyName, preview)

    ModalBottomSheet(onDismissRequest = onClose) {
        // The sheet stops at 86% of the height. imePadding lifts the input row above the keyboard.
        Column(Modifier.fillMaxWidth().fillMaxHeight(0.86f).imePadding()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The count uses post.comments, so replies are counted as well as roots.
                Text("评论 ${post.comments.size}", Modifier.weight(1f), fontWeight = FontWeight.SemiBold, fontSize = 17.sp)
                Text("✕", Modifier.clip(CircleShape).noRippleClickable(onClose).padding(6.dp), fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // weight(1f) gives the list whatever height is left, which keeps the banner, the
            // thumbnails and the input row at the bottom.
            LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
                // Shown when no root comment exists.
                if (roots.isEmpty()) item(content = EmptyCommentsLabel)
                // Each item is keyed by the root's id, so ids must be unique within the list. The
                // item index is passed to rows.Content, which draws that root's thread.
                items(roots.size, key = { roots[it].id }) { index -> with(rows) { Content(index) } }
            }
            // The banner appears only while a reply target is set. Its ✕ clears the target, so the
            // next send is a new comment again.
            if (replyName.value.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("回复 @${replyName.value}", Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Text("✕", Modifier.clip(CircleShape).noRippleClickable { replyName.value = "" }.padding(4.dp), fontSize = 13.sp)
                }
            }
            if (selectedImages.isNotEmpty()) {
                LazyRow(Modifier.padding(horizontal = 16.dp, vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The items have no key, so each thumbnail is tied to its position. The ✕
                    // removes whatever file is at that index in this composition.
                    items(selectedImages.size) { index ->
                        Box {
                            LocalImage(selectedImages[index].absolutePath, Modifier.size(60.dp), 10f, 320)
                            Text("✕", Modifier.align(Alignment.TopEnd).padding(2.dp).clip(CircleShape)
                                .background(Color.Black.copy(alpha = 0.55f)).padding(horizontal = 5.dp, vertical = 1.dp)
                                .noRippleClickable { selectedImages.removeAt(index) }, color = Color.White, fontSize = 10.sp)
                        }
                    }
                }
            }
            Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surfaceVariant).padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically) {
                GlassTextField(value = input.value, onValueChange = { input.value = it }, modifier = Modifier.weight(1f),
                    placeholder = KindnessReminderLabel, singleLine = true)
                Spacer(Modifier.width(8.dp))
                // The picture button is clickable only when no upload runs and fewer than three
                // pictures are picked. For example, with three pictures picked the modifier is a
                // plain Modifier and a tap does nothing.
                Text(if (uploading.value) "⏳" else "\uD83D\uDDBC", fontSize = 17.sp,
                    modifier = Modifier.clip(RoundedCornerShape(10.dp))
                        .then(if (!uploading.value && selectedImages.size < 3) Modifier.noRippleClickable { picker.launch("image/*") } else Modifier)
                        .padding(5.dp))
                Spacer(Modifier.width(6.dp))
                // toList() copies the pictures before selectedImages.clear() empties the list, so
                // the caller keeps its files. An empty replyName becomes null to mark a new
                // comment. The send is enabled for non-blank text or at least one picture, and
                // only while no upload runs. For example, "  " with no picture stays disabled,
                // while "  " with a picture is sent as typed.
                GlassButton("发送", onClick = {
                    onSubmit(input.value, selectedImages.toList(), replyName.value.ifEmpty { null })
                    input.value = ""
                    replyName.value = ""
                    selectedImages.clear()
                }, enabled = (input.value.isNotBlank() || selectedImages.isNotEmpty()) && !uploading.value)
            }
        }
    }
    // The dialog is drawn outside the sheet's content. Closing it resets preview to null.
    preview.value?.let { CampusImagePreviewDialog(it.first, it.second) { preview.value = null } }
}

/**
 * One comment: avatar, author (marked 楼主 when it is the post's author), the name replied to, the
 * text, its pictures and the reply link, which hands the author to [onReplyName].
 */
@Composable
fun CampusCommentItem(
    comment: CampusComment,
    isSubReply: Boolean,
    topicAuthor: String,
    onReplyName: (String) -> Unit,
    onReplyPreview: (Int) -> Unit,
) {
    Row(Modifier.fillMaxWidth()) {
        // A sub-reply gets a smaller avatar, 26 against 34.
        CampusAvatar(comment.avatarEmoji, if (isSubReply) 26f else 34f, if (isSubReply) 12 else 16)
        Spacer(Modifier.width(8.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(comment.author, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // The 楼主 badge appears only when the author name equals topicAuthor exactly.
                if (comment.author == topicAuthor) {
                    Spacer(Modifier.width(4.dp))
                    Text("楼主", Modifier.clip(RoundedCornerShape(4.dp)).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                        .padding(horizontal = 4.dp), fontSize = 10.sp, color = MaterialTheme.colorScheme.primary)
                }
            }
            // Copied into a local val so the null check below can smart-cast it.
            val replyTo = comment.replyTo
            // For example, replyTo "小明" with content "好" reads "回复 @小明：好".
            Text(if (replyTo != null) "回复 @$replyTo：${comment.content}" else comment.content, fontSize = 14.sp, lineHeight = 20.sp)
            if (comment.images.isNotEmpty()) {
                Spacer(Modifier.height(4.dp))
                // A tap on a picture passes its index to onReplyPreview.
                CampusImageGrid(comment.images, onSelect = onReplyPreview)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(formatRelative(comment.createdAt), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.width(12.dp))
                // Hands over this comment's author, not its replyTo, so a reply to a reply is
                // addressed to the one who wrote it.
                Text("回复", Modifier.tapClickable { onReplyName(comment.author) }, fontSize = 11.sp, color = MaterialTheme.colorScheme.primary)
            }
        }
    }
}
