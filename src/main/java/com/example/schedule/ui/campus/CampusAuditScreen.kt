/*
 * The moderation page of the campus circle, behind the admin gate like the circle itself. Five
 * tabs (tabTitles): an overview with the user counts and the newest items of every list, the
 * reported posts (dismiss the reports or delete the post), the users' feedback (filter, delete,
 * clear), the crash reports (search, open the stack, delete, clear) and the user list. Every call
 * carries the admin token; the outcome of an action shows as a toast.
 */
package com.example.schedule.ui.campus

import android.widget.Toast
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.util.AdminGate

/** The titles of the audit tabs, in tab order. */
@JvmField
val tabTitles = listOf("审核总览", "举报处理", "用户反馈", "崩溃日志", "用户名单")

/** The admin token the audit calls carry, as the audit list passes it. */
private const val ADMIN_PASS = "ADMIN_PASS_PLACEHOLDER"

/**
 * The gate is shown until AdminGate reports unlocked or the gate's callback fires. The early
 * return comes before every collect and effect, so nothing is loaded while locked. unlocked is
 * read from AdminGate only when first composed.
 */
@Composable
fun CampusAuditScreen(navController: NavController, model: CampusViewModel = hiltViewModel()) {
    var unlocked by remember { mutableStateOf(AdminGate.isUnlocked()) }
    if (!unlocked) {
        CampusGateScreen { unlocked = true }
        return
    }
    val context = LocalContext.current
    // This is an index into tabTitles. Values 0 to 3 have their own branch, and anything above 3
    // falls to the user list.
    val tab = remember { mutableStateOf(0) }
    val reports by model.auditReports.collectAsStateWithLifecycle()
    val crashes by model.crashLogs.collectAsStateWithLifecycle()
    val feedbacks by model.feedbacks.collectAsStateWithLifecycle()
    // users and the counts stay as State objects because they are passed as State to the filter,
    // summary and user-list helpers; counts is also unwrapped for the overview card.
    val users = model.userList.collectAsStateWithLifecycle()
    val countsState = model.userCounts.collectAsStateWithLifecycle()
    val counts by countsState
    val feedbackLoading by model.feedbackLoading.collectAsStateWithLifecycle()
    // 0 lists every user, 1 only those online.
    val userFilter = remember { mutableStateOf(0) }
    // picked pairs a crash id with its detail text. crashItems shows the text only under the row
    // whose id matches.
    val picked by model.feedbackPick.collectAsStateWithLifecycle()
    val auditError by model.auditError.collectAsStateWithLifecycle()
    val crashError by model.crashError.collectAsStateWithLifecycle()
    val feedbackError by model.feedbackError.collectAsStateWithLifecycle()
    // The outcome text of the last action; shown once as a toast, then cleared.
    val actionMsg = remember { mutableStateOf<Any?>(null) }
    val crashQuery = remember { mutableStateOf("") }
    val feedbackQuery = remember { mutableStateOf("") }

    // This effect runs once per composition of the unlocked screen. The keyed effect after it runs
    // again on every tab change and leaves the decision to fetch to loadUserListIfNeeded.
    LaunchedEffect(Unit, block = CampusAuditLoadEffect(model, ADMIN_PASS))
    LaunchedEffect(tab.value) { loadUserListIfNeeded(model, ADMIN_PASS, tab, users) }
    // The effect is keyed on the message: a new String shows one toast, then the reset to null
    // runs it again, and the cast gives nothing to show. Because the value always returns to null,
    // the same text set twice still toasts twice.
    LaunchedEffect(actionMsg.value) {
        (actionMsg.value as? String)?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        actionMsg.value = null
    }

    Column(Modifier.fillMaxSize()) {
        GlassTopBar("审核后台", leadingContent = { IconButton({ navController.popBackStack() }, content = rankBackIcon) })
        // The chip row scrolls sideways, so five titles fit on narrow screens; chip i selects tab
        // i.
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            tabTitles.forEachIndexed { i, title -> CampusChip(title, tab.value == i) { tab.value = i } }
        }
        LazyColumn(
            Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item { AuditTabItemLambda(tab)(this) }
            // Only one load error line is shown: the first non-null in the order audit, crash,
            // feedback. The others stay hidden while it is set.
            listOfNotNull(auditError, crashError, feedbackError).firstOrNull()?.let { error ->
                item { Text("加载失败：$error", color = MaterialTheme.colorScheme.error, fontSize = 12.sp) }
            }
            when (tab.value) {
                0 -> {
                    item {
                        GlassCard(Modifier.fillMaxWidth(), highlighted = true) {
                            // The counts read "--" until the user counts arrive; first is the
                            // total and second the online number. The other figures are the sizes
                            // of the loaded lists.
                            Text("👥 用户总数 ${counts?.first ?: "--"} · 🟢 在线 ${counts?.second ?: "--"} · 举报 ${reports.size} · 反馈 ${feedbacks.size} · 崩溃 ${crashes.size}", fontSize = 13.sp)
                        }
                    }
                    // take(3) gives at most three of each list, or all of a shorter one. An empty
                    // list still adds its own notice, so the overview can show three notices.
                    reportItems(reports.take(3), model, actionMsg)
                    feedbackItems(feedbacks.take(3), model, actionMsg)
                    crashItems(crashes.take(3), picked, model, actionMsg)
                }
                1 -> reportItems(reports, model, actionMsg)
                2 -> {
                    item {
                        // The query is trimmed before it is sent, so "  bug " searches for "bug".
                        SearchRow(feedbackQuery, "反馈关键词") { model.loadFeedbackList(ADMIN_PASS, feedbackQuery.value.trim(), "") }
                    }
                    item { TextButton({ model.clearFeedback(ADMIN_PASS, CampusAuditStateSetter(0, actionMsg)) }) { Text("清空全部反馈") } }
                    // The fixed item replaces the list only while loading with nothing to show.
                    // Once rows exist, they stay visible during a reload.
                    if (feedbackLoading && feedbacks.isEmpty()) item { ComposableSingletonsCampusAuditScreenKt12.`lambda-12`() }
                    else feedbackItems(feedbacks, model, actionMsg)
                }
                3 -> {
                    item {
                        SearchRow(crashQuery, "崩溃日志关键词") { model.searchCrashLogs(ADMIN_PASS, crashQuery.value.trim()) }
                    }
                    item { TextButton({ model.clearCrashLogs(ADMIN_PASS, CampusAuditStateSetter(7, actionMsg)) }) { Text("清空崩溃日志") } }
                    crashItems(crashes, picked, model, actionMsg)
                }
                else -> {
                    // Both helpers read the same userFilter state that the branch below uses to
                    // pick rows.
                    item { CampusAuditFilterRowLambda(userFilter, countsState, users)(this) }
                    item { CampusAuditSummaryLambda(userFilter, users)(this) }
                    val list = users.value
                    // Filter 0 shows everyone and any other value only online users. A list that
                    // has not loaded (null) counts as empty in shown.
                    val shown = if (userFilter.value == 0) list.orEmpty() else list.orEmpty().filter { it.online }
                    // null means not loaded yet and gets its own item, separate from an empty
                    // result, which gets the filter-aware notice. Rows are keyed by student id, so
                    // ids must be distinct within shown, as LazyColumn requires.
                    if (list == null) item(content = ComposableSingletonsCampusAuditScreenKt22.`lambda-22`)
                    else if (shown.isEmpty()) item { CampusAuditEmptyLambda(userFilter)(this) }
                    else items(shown, key = { it.studentId }) { user -> GlassCard(Modifier.fillMaxWidth()) { AuditUserRowContent(user)() } }
                }
            }
        }
    }
}

@Composable
private fun SearchRow(query: MutableState<String>, label: String, onSearch: () -> Unit) {
    // The field writes straight into the caller's state, so the query outlives a tab switch while
    // the screen stays composed. onSearch reads it only on tap.
    Row(verticalAlignment = Alignment.CenterVertically) {
        GlassTextField(query.value, { query.value = it }, Modifier.weight(1f), placeholder = { Text(label) }, singleLine = true)
        Spacer(Modifier.width(8.dp))
        GlassButton("搜索", onSearch)
    }
}

/**
 * The empty notice is added ahead of items. With no posts, items adds nothing, so the notice is
 * the only entry.
 */
private fun LazyListScope.reportItems(posts: List<CampusPost>, model: CampusViewModel, actionMsg: MutableState<Any?>) {
    if (posts.isEmpty()) item(content = ComposableSingletonsCampusAuditScreenKt19.`lambda-19`)
    // Keys carry a per-list prefix because the overview tab puts reports, feedback and crashes in
    // one LazyColumn. A post and a crash sharing id 5 then key as "report5" and "crash5".
    items(posts, key = { "report" + it.id }) { post ->
        GlassCard(Modifier.fillMaxWidth()) {
            // Dismiss writes its outcome straight into actionMsg, choosing between two texts by
            // ok, and the toast effect picks it up. Delete instead hands actionMsg to a
            // CampusAuditStateSetter.
            AuditReportCardContent(
                post, false,
                onDismiss = { model.auditAction(ADMIN_PASS, "dismiss", post.id) { ok -> actionMsg.value = if (ok) "已驳回举报" else "操作失败，请重试" } },
                onDelete = { model.auditAction(ADMIN_PASS, "delete", post.id, CampusAuditStateSetter(6, actionMsg)) },
            )()
        }
    }
}

private fun LazyListScope.feedbackItems(rows: List<CampusFeedbackRow>, model: CampusViewModel, actionMsg: MutableState<Any?>) {
    if (rows.isEmpty()) item(content = ComposableSingletonsCampusAuditScreenKt21.`lambda-21`)
    // The stored category is compared with lowercased enum names. A value that matches none,
    // including one in another case, shows as FeedbackCategory.OTHER.
    items(rows, key = { "feedback" + it.id }) { row ->
        val category = FeedbackCategory.entries.firstOrNull { it.name.lowercase() == row.category } ?: FeedbackCategory.OTHER
        GlassCard(Modifier.fillMaxWidth()) {
            Column {
                // The author falls back from nickname to student id, and to 匿名 when both are
                // blank.
                Text("${category.icon} ${category.label} · ${row.nickname.ifBlank { row.studentId.ifBlank { "匿名" } }} · ${formatRelative(row.createdAt)}", fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                Spacer(Modifier.height(4.dp))
                Text(row.content, fontSize = 14.sp)
                if (row.contact.isNotBlank()) Text("联系：${row.contact}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // Blank fields are dropped before joining, so separators only stand between
                // present values; with all three blank the line is empty.
                Text(listOf(row.appVersion, row.androidVer, row.device).filter { it.isNotBlank() }.joinToString(" · "), fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                TextButton({ model.deleteFeedback(ADMIN_PASS, row.id, CampusAuditStateSetter(1, actionMsg)) }) { Text("删除") }
            }
        }
    }
}

/**
 * A card tap asks the view model for that crash's detail. The text appears under the row once
 * picked carries its id, and stays until picked changes.
 */
private fun LazyListScope.crashItems(rows: List<CampusCrashRow>, picked: Pair<String, String>?, model: CampusViewModel, actionMsg: MutableState<Any?>) {
    if (rows.isEmpty()) item { Text("暂无崩溃上报，运行稳定", fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant) }
    items(rows, key = { "crash" + it.id }) { row ->
        GlassCard(Modifier.fillMaxWidth(), onClick = { model.loadCrashDetail(ADMIN_PASS, row.id) }) {
            Column {
                // A blank message shows a placeholder. The count after × is the occurrence number
                // reported for that crash.
                Text("${row.message.ifBlank { "（无信息）" }} ×${row.occurrences}", fontSize = 13.sp, fontWeight = FontWeight.SemiBold, maxLines = 3)
                Text("${row.appVersion} · ${row.androidVer} · ${row.device} · ${formatRelative(row.createdAt)}", fontSize = 10.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                // picked.second is reachable here because the id check has already ruled out a
                // null picked.
                if (picked?.first == row.id) Text(picked.second, fontSize = 11.sp)
                TextButton({ model.deleteCrashLog(ADMIN_PASS, row.id, CampusAuditStateSetter(4, actionMsg)) }) { Text("删除") }
            }
        }
    }
}

/** Notice above or in place of the user list: the message in small secondary-coloured text. */
@Composable
internal fun UserListNotice(message: String) {
    Text(message, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
}
