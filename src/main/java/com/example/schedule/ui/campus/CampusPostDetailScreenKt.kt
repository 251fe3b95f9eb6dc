/*
 * Shows one campus post in full, loaded by the route's post id, along with its comment sheet,
 * image preview and report dialog. The screen collects the post from the view model's flow and
 * shows a loading placeholder until the first non-null value arrives. Likes, dislikes, favourites,
 * comments and reports are all handed to the view model. The visible counts change only when the
 * flow emits a new post, while the bookmark flag is local state filled from the repository. Three
 * boolean-or-null state holders decide which overlay is composed after the main column.
 */
@file:JvmName("CampusPostDetailScreenKt")

package com.example.schedule.ui.campus

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.LocalQuirkFree
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlinx.coroutines.launch

/**
 * Report reasons shown as choices in the report dialog; the chosen string itself is what
 * reportPost receives, and the first entry is the preselected default.
 */
val CampusReportReasons = listOf("垃圾广告 / 卖号引流", "欺诈骗钱 / 虚假信息", "辱骂攻击 / 引战", "色情低俗内容", "违法违规", "其他问题")

@Composable
fun CampusPostDetailScreen(navController: NavController, model: CampusViewModel = hiltViewModel()) {
    // The id is read from the back-stack arguments once and kept by remember, so recompositions
    // never re-query the navigation state.
    val id = remember { navController.currentBackStackEntry?.arguments?.getString("postId") ?: "" }
    // The post starts as null and stays null until postFlow emits; null drives the loading
    // placeholder and keeps the comment sheet from opening.
    val post by model.postFlow(id).collectAsStateWithLifecycle(null)
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val comment = remember { mutableStateOf(false) }
    // Holds the image list plus the Int that CampusImageGrid passes on a click; non-null means the
    // preview dialog is showing.
    val images = remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
    val report = remember { mutableStateOf(false) }
    val bookmarked = remember { mutableStateOf(false) }
    // Keyed on id, so the favourite lookup runs once per post; until it returns, the star shows as
    // not bookmarked.
    LaunchedEffect(id) { bookmarked.value = model.repository.isFavorited(id) }
    Column(Modifier.fillMaxSize()) {
        GlassTopBar("动态详情", leadingContent = { IconButton({ navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } })
        // Copied to a local val because a delegated property cannot be smart-cast after the null
        // check.
        val p = post
        if (p == null) {
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) { Text("加载中…", color = MaterialTheme.colorScheme.onSurfaceVariant) }
        } else {
            isBackgroundDark()
            val listState = rememberLazyListState()
            LazyColumn(
                Modifier.weight(1f).fillMaxWidth().overscrollBounce().verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
                state = listState,
                contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Fixed item keys keep the two cards' identity stable when the post re-emits and
                // the list recomposes.
                item(key = "main") {
                    GlassCard(Modifier.fillMaxWidth()) {
                        Column {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(Modifier.size(46.dp).clip(CircleShape), contentAlignment = Alignment.Center) { CampusAvatar(p.avatarEmoji, 46f, 20) }
                                Spacer(Modifier.width(12.dp)); Column(Modifier.weight(1f)) { Text(p.author, fontWeight = FontWeight.SemiBold, fontSize = 16.sp); Text(formatRelative(p.createdAt), fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
                                Box(Modifier.clip(RoundedCornerShape(16.dp)).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)).padding(horizontal = 10.dp, vertical = 5.dp)) { Text("${p.topic.emoji} ${p.topic.name}", fontSize = 11.sp, color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold) }
                            }
                            Spacer(Modifier.height(12.dp)); Text(p.content, fontSize = 16.sp, lineHeight = 24.sp)
                            // A click stores the whole image list with the clicked position, so
                            // the preview opens on that image but can page through all of them.
                            if (p.images.isNotEmpty()) { Spacer(Modifier.height(12.dp)); CampusImageGrid(p.images, p.thumbs, alignment = 1440, onSelect = { images.value = p.images to it }) }
                            // The contact block is composed only when at least one contact is
                            // present; each row below is then added independently.
                            if (p.contactWechat != null || p.contactQq != null) {
                                Spacer(Modifier.height(12.dp)); Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    // Copying to the clipboard happens inside CampusInfoRow, so
                                    // this callback only confirms it with a toast.
                                    p.contactWechat?.let { CampusInfoRow("💬", "微信", it) { Toast.makeText(ctx, "已复制微信号", Toast.LENGTH_SHORT).show() } }
                                    p.contactQq?.let { CampusInfoRow("🐧", "QQ", it) { Toast.makeText(ctx, "已复制QQ号", Toast.LENGTH_SHORT).show() } }
                                }
                            }
                            Spacer(Modifier.height(12.dp)); Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                // Like and dislike state is not changed here; the highlighted flag
                                // and count redraw only once the flow delivers the updated post.
                                CampusPostReaction("👍", "点赞", p.likeCount, p.likedByMe, Color(0xFFE53935)) { model.toggleLike(p.id) }
                                CampusPostReaction("👎", "拉踩", p.dislikeCount, p.dislikedByMe, Color(0xFF5C6BC0)) { model.toggleDislike(p.id) }
                            }
                            Spacer(Modifier.height(10.dp)); Row(verticalAlignment = Alignment.CenterVertically) {
                                Text("浏览 ${formatCount(p.heat)}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                Spacer(Modifier.weight(1f))
                                // Tapping the comment counter opens the same sheet as the "view
                                // all comments" card below.
                                Row(Modifier.clip(RoundedCornerShape(10.dp)).tapClickable { comment.value = true }.padding(horizontal = 2.dp, vertical = 2.dp), horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Icon(Icons.Outlined.ChatBubbleOutline, "评论", Modifier.size(15.dp), MaterialTheme.colorScheme.onSurfaceVariant)
                                    Text(p.comments.size.toString(), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                            Spacer(Modifier.height(8.dp)); Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
                                // toggleFavorite reports the resulting state through the callback,
                                // and that value overwrites the local bookmark flag rather than
                                // flipping it here.
                                Row(Modifier.clip(RoundedCornerShape(10.dp)).tapClickable { model.toggleFavorite(p) { bookmarked.value = it } }.padding(horizontal = 6.dp, vertical = 3.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text(if (bookmarked.value) "⭐" else "☆", fontSize = 14.sp)
                                    Text(if (bookmarked.value) "已收藏" else "收藏", fontSize = 12.sp, color = if (bookmarked.value) Color(0xFFFFB300) else MaterialTheme.colorScheme.onSurfaceVariant, fontWeight = if (bookmarked.value) FontWeight.Bold else FontWeight.Normal)
                                }
                                Spacer(Modifier.width(14.dp))
                                Row(Modifier.clip(RoundedCornerShape(10.dp)).tapClickable { report.value = true }.padding(horizontal = 6.dp, vertical = 3.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text(toQuirkFreeText("🛡\uFE0F"), fontSize = 13.sp)
                                    Text("举报", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                                }
                            }
                        }
                    }
                }
                item(key = "cmtEntry") {
                    GlassCard(Modifier.fillMaxWidth(), onClick = { comment.value = true }) {
                        Row(verticalAlignment = Alignment.CenterVertically) { Text("查看全部 ${p.comments.size} 条评论", Modifier.weight(1f), color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.SemiBold); Text("›", color = MaterialTheme.colorScheme.primary, fontSize = 16.sp) }
                    }
                }
            }
        }
    }
    // The sheet is composed only while the flag is set, the post has loaded, and the loaded post
    // matches the route id.
    if (comment.value) {
        val current = post
        if (current != null && current.id == id) {
            CampusCommentSheet(current, { comment.value = false }) { content, files, replyToId ->
                scope.launch {
                    // Uploads run one after another in this coroutine, so the URL list keeps the
                    // picked order minus any failed files; for example, three files with the
                    // second failing give two URLs.
                    val urls = ArrayList<String>()
                    // Images that fail to upload are skipped; the comment is still sent
                    for (file in files) {
                        model.uploadCommentImage(file).onSuccess { urls.add(it) }.onFailure { Toast.makeText(ctx, "图片上传失败，跳过", Toast.LENGTH_SHORT).show() }
                    }
                    // A non-null replyToId makes this a reply to that comment; otherwise it is a
                    // top-level comment.
                    if (replyToId != null) model.replyComment(id, content, replyToId, urls) else model.comment(id, content, urls)
                }
            }
        }
    }
    // The preview closes by clearing the pair, which removes the dialog from composition.
    images.value?.let { CampusImagePreviewDialog(it.first, it.second) { images.value = null } }
    if (report.value) {
        // The reason is remembered inside the if-block, so it is dropped when the dialog closes
        // and starts again at the first reason on every opening.
        val reason = remember { mutableStateOf(CampusReportReasons.first()) }
        // The built-in button slots are left empty because the cancel and submit buttons are drawn
        // inside the custom card content.
        AlertDialog(
            onDismissRequest = { report.value = false },
            confirmButton = {},
            dismissButton = {},
            text = {
                GlassCard(Modifier.fillMaxWidth(), pill = true) {
                    Column(Modifier.fillMaxWidth()) {
                        Text("举报这条动态", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                        Spacer(Modifier.height(4.dp)); Text("举报后由审核员核实处理，感谢你维护圈子环境", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.height(10.dp))
                        // Works as a radio group: tapping any row makes it the single selected
                        // reason, shown with the filled marker.
                        for (r in CampusReportReasons) {
                            Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).tapClickable { reason.value = r }.padding(horizontal = 6.dp, vertical = 7.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(if (reason.value == r) "◉" else "○", fontSize = 15.sp, color = MaterialTheme.colorScheme.primary)
                                Spacer(Modifier.width(8.dp)); Text(r, fontSize = 14.sp)
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        // Read here so the confirmation toast below can leave out its emoji when
                        // LocalQuirkFree is set.
                        val quirkFree = LocalQuirkFree.current
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                            TextButton({ report.value = false }) { Text("取消") }
                            Spacer(Modifier.width(8.dp))
                            GlassButton("提交举报", {
                                // The dialog closes and the toast shows right after reportPost is
                                // called; nothing here waits on or checks a result.
                                model.reportPost(id, reason.value)
                                report.value = false
                                Toast.makeText(ctx, if (quirkFree) "举报已提交" else "举报已提交 ✅", Toast.LENGTH_SHORT).show()
                            })
                        }
                    }
                }
            },
            containerColor = Color.Transparent,
            tonalElevation = 0.dp
        )
    }
}

/**
 * Shows one labelled contact value on a single ellipsized line, with a tap target that copies the
 * full value to the clipboard and then runs the caller's onCopy.
 */
@Composable
fun CampusInfoRow(emoji: String, label: String, value: String, onCopy: () -> Unit) {
    val clip = LocalClipboardManager.current
    Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.05f)).padding(horizontal = 12.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(emoji, fontSize = 15.sp); Spacer(Modifier.width(8.dp)); Text("$label：", fontSize = 14.sp, fontWeight = FontWeight.SemiBold); Text(value, Modifier.weight(1f), fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        // The clipboard gets the full value even when the displayed text is cut off, and onCopy
        // runs only after setText.
        Text("一键复制", Modifier.clip(RoundedCornerShape(8.dp)).tapClickable { clip.setText(AnnotatedString(value)); onCopy() }.padding(horizontal = 6.dp, vertical = 3.dp), color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}
