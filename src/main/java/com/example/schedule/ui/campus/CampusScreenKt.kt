/*
 * Renders the campus screen behind an admin gate: an overscroll-to-refresh list, a floating button
 * that opens a post publishing dialog, and comment and image preview overlays. CampusScreen
 * collects its state from CampusViewModel flows and sends user actions back to it through refresh,
 * publish and sendComment. PublishDialog keeps the draft in local state and compresses each picked
 * image and its thumbnail through processPickedImage. It hands the final fields to onPublish only when nothing is
 * busy. CampusChip draws the pill buttons used for topic choice and dialog actions, and formatSize
 * and formatRelative build the short size and age labels.
 */
@file:JvmName("CampusScreenKt")

package com.example.schedule.ui.campus

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusTopic
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.rememberOverscrollBounceState
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.theme.skinAccent
import com.example.schedule.navigation.Screen
import com.example.schedule.util.AdminGate
import java.io.File
import kotlinx.coroutines.launch

/**
 * Every action that changes data goes through the model. Dialog visibility, the selected post and
 * the preview images live in remembered local state.
 */
@Composable
fun CampusScreen(
    navController: NavController,
    model: CampusViewModel = hiltViewModel()
) {
    // The gate state is read once and remembered, so a later change inside AdminGate does not
    // relock the screen during this composition; the gate screen's callback sets it to true.
    var unlocked by remember { mutableStateOf(AdminGate.isUnlocked()) }
    if (!unlocked) {
        CampusGateScreen { unlocked = true }
        // Returning here skips every flow collection below, so nothing is collected from the model
        // while the gate is showing.
        return
    }

    val feed by model.feed.collectAsStateWithLifecycle()
    val topic by model.topic.collectAsStateWithLifecycle()
    val refreshing by model.isRefreshing.collectAsStateWithLifecycle()
    val loadingMore by model.loadingMore.collectAsStateWithLifecycle()
    val refreshMessage by model.refreshMessageFlow.collectAsStateWithLifecycle()
    val posts by model.posts.collectAsStateWithLifecycle()
    val identity = model.identity.collectAsStateWithLifecycle()
    val topicState = model.topic.collectAsStateWithLifecycle()
    val refreshingState = model.isRefreshing.collectAsStateWithLifecycle()
    val messageState = model.refreshMessageFlow.collectAsStateWithLifecycle()

    var showPublish by remember { mutableStateOf(false) }
    var selectedPostId by remember { mutableStateOf<String?>(null) }
    var previewImages by remember { mutableStateOf<Pair<List<String>, Int>?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    val bounce = rememberOverscrollBounceState()
    val headerItem = remember(model, navController) { CampusHeaderItem(bounce, refreshingState, messageState, model, navController, identity) }
    val topicTabs = remember(model) { CampusTopicTabsItem(model, topicState) }
    // Overscroll distance in pixels that triggers a refresh
    val refreshThreshold = with(LocalDensity.current) { 360.dp.toPx() }

    // Keyed on the message, so this runs again only when a different value arrives; an empty
    // message never starts a refresh.
    LaunchedEffect(refreshMessage) {
        if (!refreshMessage.isNullOrEmpty()) model.refresh()
    }
    // Runs when refreshing turns false, including on the first composition, and settles the
    // bounced list back once a refresh ends.
    LaunchedEffect(refreshing) {
        if (!refreshing) bounce.settle()
    }
    // Restarts on every change of the overscroll offset. A refresh starts once the pull reaches
    // the threshold; for example, 360dp is 1080px at density 3. The refreshing check stops further
    // offsets past the threshold from starting a second refresh while one runs.
    LaunchedEffect(bounce.offset.value) {
        if (bounce.offset.value >= refreshThreshold && !refreshing) model.refresh()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The 96dp bottom padding keeps the last item clear of the floating button drawn over the
        // list.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .overscrollBounce(state = bounce)
                .verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = .42f)),
            state = listState,
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item { headerItem(this) }
            item {
                HotRankBanner(onClick = { navController.navigate("campusHot") })
            }
            item { topicTabs(this) }
            // The feed shows the posts of the chosen topic, newest first; a tap opens the post and
            // counts a view, the comment counter opens the comment sheet.
            items(feed, key = { it.id }) { post ->
                CampusPostCard(
                    post = post,
                    onClick = {
                        model.registerView(post.id)
                        navController.navigate(Screen.campusPostRoute(post.id))
                    },
                    onLike = { model.toggleLike(post.id) },
                    onDislike = { model.toggleDislike(post.id) },
                    onComment = { selectedPostId = post.id },
                    onOpenImages = { previewImages = post.images to it },
                )
            }
            if (loadingMore) item { Text("加载中…", Modifier.fillMaxWidth(), textAlign = TextAlign.Center) }
        }
        // The next page loads once the last post comes into view.
        val atEnd by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 } }
        LaunchedEffect(atEnd, feed.size) { if (atEnd && feed.isNotEmpty()) model.loadMore() }
        // Only opens the publish dialog; the upload itself starts from the dialog's onPublish
        // callback.
        FloatingActionButton(
            onClick = { showPublish = true },
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(20.dp),
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White
        ) {
            Text("+")
        }
    }

    // The submitting and result flows are collected only while the dialog is on screen.
    if (showPublish) {
        val submitting by model.submitting.collectAsStateWithLifecycle()
        val publishResult by model.publishResult.collectAsStateWithLifecycle()
        // Each new result is shown as a toast. The dialog closes only on success, so a failed
        // publish keeps the draft for another try. consumePublishResult is called after every
        // handled result.
        LaunchedEffect(publishResult) {
            val result = publishResult ?: return@LaunchedEffect
            Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
            if (result.close) showPublish = false
            model.consumePublishResult()
        }
        // onPublish passes the draft straight to the model, and submitting makes the dialog busy,
        // blocking input and dismissal while the upload runs.
        PublishDialog(
            uploading = submitting,
            onDismiss = { showPublish = false },
            onPublish = model::publish
        )
    }

    // Copying the state into a local value lets the null check smart-cast it for the lookup and
    // the reply callback.
    val postId = selectedPostId
    if (postId != null) {
        // The post is looked up in the latest list on every recomposition, so the sheet shows
        // fresh data. If the id is no longer in the list, the sheet is hidden but the selection
        // stays set.
        val current = posts.firstOrNull { it.id == postId }
        if (current != null) {
            CampusCommentSheet(
                post = current,
                onClose = { selectedPostId = null },
                onSubmit = { content, files, replyTo ->
                    scope.launch {
                        submitCommentWithImages(files, model, replyTo, postId, content, context)
                    }
                }
            )
        }
    }
    // Destructures the image list and the start index; clearing the pair closes the preview.
    previewImages?.let { (images, index) ->
        CampusImagePreviewDialog(images = images, initialIndex = index, onDismiss = { previewImages = null })
    }
}

/**
 * A full-width glass card whose whole surface forwards clicks to onClick.
 */
@Composable
fun HotRankBanner(onClick: () -> Unit) {
    // Reads the current theme state; the value itself is not needed here
    isBackgroundDark()
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 18.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
        ) {
            HotRankBannerLambda(onClick)()
        }
    }
}

/**
 * The whole draft lives in remembered local state, so it is lost when the dialog leaves
 * composition. Only the final values leave through onPublish.
 */
@Composable
fun PublishDialog(
    uploading: Boolean = false,
    onDismiss: () -> Unit,
    onPublish: (String, CampusTopic, List<File>, Boolean, String, String, List<File?>) -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var text by remember { mutableStateOf("") }
    var topic by remember { mutableStateOf(CampusTopic.LIFE) }
    var imagePaths by remember { mutableStateOf<List<String>>(emptyList()) }
    val compressedState = remember { mutableStateOf<List<File>>(emptyList()) }
    val compressedFiles by compressedState
    // One thumbnail (or null where it failed) per compressed file, at the same index.
    val thumbnails = remember { mutableStateOf<List<File?>>(emptyList()) }
    val compressingState = remember { mutableStateOf(false) }
    val compressing by compressingState
    val compressErrorState = remember { mutableStateOf<String?>(null) }
    val compressError by compressErrorState
    var selectedIndex by remember { mutableStateOf<Int?>(null) }
    var anonymous by remember { mutableStateOf(false) }
    var withLink by remember { mutableStateOf(false) }
    var linkTitle by remember { mutableStateOf("") }
    var linkUrl by remember { mutableStateOf("") }
    // While compressing or uploading the dialog cannot be dismissed
    val busy = compressing || uploading

    // The picked URI is added to the list at once and then compressed, with its thumbnail, in a
    // coroutine. Only a successful compression appends a file, and a failure removes the URI again
    // and leaves its message in compressError for display. A cancelled pick returns null and
    // changes nothing.
    val picker = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            imagePaths = imagePaths + uri.toString()
            // Compressing makes busy true until this compression ends, which blocks picking
            // another image, dismissing and publishing.
            scope.launch {
                val before = compressedState.value.size
                processPickedImage(context, uri, compressingState, compressErrorState, compressedState, thumbnails)
                if (compressedState.value.size == before) imagePaths = imagePaths - uri.toString()
            }
        }
    }

    // The built-in buttons are left empty. Adding an image, cancelling and confirming are the
    // chips at the bottom, each checking busy itself.
    AlertDialog(
        onDismissRequest = { if (!busy) onDismiss() },
        confirmButton = {},
        dismissButton = {},
        containerColor = Color.Unspecified,
        tonalElevation = 0.dp,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = text,
                    onValueChange = { text = it },
                    enabled = !busy,
                    modifier = Modifier.fillMaxWidth()
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CampusTopic.entries.forEach { item ->
                        CampusChip(label = item.name, selected = item == topic, onClick = { topic = item })
                    }
                }
                // Each picked image gets a row showing its compressed size. getOrNull leaves the
                // text empty where no compressed file exists at that position, for example while
                // compression is still running; tapping the row opens its preview.
                imagePaths.forEachIndexed { index, _ ->
                    val file = compressedFiles.getOrNull(index)
                    Text(
                        text = if (file != null) formatSize(file.length()) else "",
                        modifier = Modifier.clickable { selectedIndex = index }
                    )
                }
                compressError?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The first box sets anonymous posting; the second shows the link title and
                    // URL fields.
                    Checkbox(checked = anonymous, onCheckedChange = { anonymous = it })
                    Checkbox(checked = withLink, onCheckedChange = { withLink = it })
                }
                if (withLink) {
                    OutlinedTextField(
                        value = linkTitle,
                        onValueChange = { linkTitle = it },
                        enabled = !busy,
                        modifier = Modifier.fillMaxWidth()
                    )
                    OutlinedTextField(
                        value = linkUrl,
                        onValueChange = { linkUrl = it },
                        enabled = !busy,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    CampusChip(label = "+", selected = false, onClick = {
                        if (!busy) {
                            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                    })
                    CampusChip(label = "\u2715", selected = false, onClick = { if (!busy) onDismiss() })
                    // Sends the text, topic, compressed files, anonymous flag and thumbnails. Link
                    // title and URL go out as empty strings unless the link option is on, even if
                    // text was typed into them before it was turned off.
                    CampusChip(label = "\u2713", selected = true, onClick = {
                        if (!busy) {
                            onPublish(
                                text,
                                topic,
                                compressedFiles,
                                anonymous,
                                if (withLink) linkTitle else "",
                                if (withLink) linkUrl else "",
                                thumbnails.value
                            )
                        }
                    })
                }
            }
        }
    )
    // An index past the end of the list is reset to null during composition instead of opening a
    // preview.
    selectedIndex?.let { index ->
        if (index < imagePaths.size) {
            Dialog(
                onDismissRequest = { selectedIndex = null },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                CampusImagePreviewDialog(images = imagePaths, initialIndex = index, onDismiss = { selectedIndex = null })
            }
        } else selectedIndex = null
    }
}

/**
 * Selected chips fill with the skin accent and use white semibold text. Unselected chips use a
 * translucent fill chosen by whether the background is dark.
 */
@Composable
fun CampusChip(label: String, selected: Boolean, onClick: () -> Unit) {
    val dark = isBackgroundDark()
    val fill = if (dark) {
        MaterialTheme.colorScheme.primary.copy(alpha = .16f)
    } else {
        Color.White.copy(alpha = .55f)
    }
    // The border fades from a brighter top to a fainter bottom, and both ends are fainter on a
    // selected chip.
    val gradient = Brush.verticalGradient(
        listOf(
            Color.White.copy(alpha = if (selected) .55f else .85f),
            Color.White.copy(alpha = if (selected) .25f else .45f)
        )
    )
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .then(if (selected) Modifier.background(skinAccent()) else Modifier.background(fill))
            .border(1.dp, gradient, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp)
    ) {
        Text(
            text = label,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface
        )
    }
}

/**
 * Rounds up to whole kilobytes, then switches to megabytes with one decimal from 1024KB on. For
 * example, 1 byte gives 1KB, 1025 bytes give 2KB, and 1,572,864 bytes give 1536KB, shown as 1.5MB.
 * Zero gives 0KB, and the decimal separator follows the default locale.
 */
fun formatSize(bytes: Long): String {
    val kb = ((bytes + 1023) / 1024)
    return if (kb >= 1024L) "${String.format("%.1f", kb / 1024.0)}MB" else "${kb}KB"
}

/**
 * Buckets the age of a millisecond timestamp by whole minutes: under one minute, minutes up to 59,
 * whole hours below a day, the yesterday label from 24 to under 48 hours, then whole days. For
 * example, 90 minutes shows 1 hour, 1500 minutes shows yesterday and 4320 minutes shows 3 days. A
 * future time gives a negative delta and falls into the first bucket.
 */
fun formatRelative(time: Long): String {
    val delta = System.currentTimeMillis() - time
    val minute = delta / 60000
    return when {
        minute < 1 -> "刚刚"
        minute < 60 -> "${minute}分钟前"
        minute < 1440 -> "${minute / 60}小时前"
        minute < 2880 -> "昨天"
        else -> "${minute / 1440}天前"
    }
}
