/*
 * Shows the campus notification inbox once the admin gate is passed. It reads the notification
 * list, unread count, refreshing flag and status message from CampusViewModel as lifecycle-aware
 * state, and sends user actions (mark all read, refresh, mark one read) back to the same model.
 * The header and status lines sit above either an empty placeholder or a lazy list of
 * NotificationRow cards. Tapping a card marks it read and then navigates to the post it refers to.
 * The status message is cleared on the model when the inbox leaves composition.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.data.campus.CampusNotification
import com.example.schedule.data.campus.CampusNotifyType
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.PulsingBox
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.theme.inkSecondary
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.util.AdminGate
import com.example.schedule.util.Haptics

/**
 * Renders the gate screen instead of the inbox until unlocked. gated is read from AdminGate only
 * on first composition, and after that only the onUnlocked callback sets it to true.
 */
@Composable
fun CampusMsgsScreen(
    navController: NavController,
    model: CampusViewModel = hiltViewModel()
) {
    // 未通过管理员验证时先显示验证页
    var gated by remember { mutableStateOf(AdminGate.isUnlocked()) }
    // Returning early here means none of the model flows below are collected while the gate is
    // showing.
    if (!gated) {
        CampusGateScreen(onUnlock = { gated = true })
        return
    }

    // Each collected value recomposes the screen when it changes, and collectAsStateWithLifecycle
    // stops collecting while the lifecycle is below STARTED.
    val notifications by model.notifications.collectAsStateWithLifecycle()
    val unreadCount by model.unreadCount.collectAsStateWithLifecycle()
    val isRefreshing by model.isRefreshing.collectAsStateWithLifecycle()
    val rMsg by model.refreshMessageFlow.collectAsStateWithLifecycle()

    // 离开页面时清除提示
    DisposableEffect(Unit) {
        // The effect is set up once for the inbox, so a new rMsg replaces the shown one without
        // being cleared. A null value does nothing, so a cleared message is not written again.
        onDispose {
            if (rMsg != null) {
                // Clears the message on the model when the inbox leaves composition, so each
                // message stays visible while the screen is shown.
                model.refreshMessage.value = null
            }
        }
    }

    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ── 标题 + 刷新按钮 ──
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            // weight(1f) gives the title column all leftover width, which pushes the mark-all-read
            // and refresh controls to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text("消息中心", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                // With unreadCount = 3 this reads "你有 3 条未读消息". Zero or less falls back to the
                // no-news text.
                Text(
                    text = if (unreadCount > 0) "你有 $unreadCount 条未读消息" else "暂无新消息",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp
                )
            }
            // 全部已读
            Text(
                text = "全部已读",
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable(enabled = unreadCount > 0) { model.markAllRead() }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                color = if (unreadCount > 0) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The mark-all-read text above is only clickable and only in the primary color when
            // unreadCount > 0. This means markAllRead is never triggered from here with nothing
            // unread.
            Spacer(Modifier.width(10.dp))
            // 刷新
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), RectangleShape)
                    .clickable { model.refreshAll() },
                contentAlignment = Alignment.Center
            ) {
                // Only the glyph changes while refreshing. The Box stays clickable, so refreshAll
                // can be called again during a refresh.
                Text(
                    text = if (isRefreshing) "⏳" else "🔄",
                    fontSize = 14.sp
                )
            }
        }

        // ── 刷新中提示 ──
        if (isRefreshing) {
            // An extra centered line shown for as long as isRefreshing is true.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                horizontalArrangement = Arrangement.Center
            ) {
                Text(
                    text = toQuirkFreeText("🔄 刷新中…"),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 12.sp
                )
            }
        }

        // ── 消息状态提示 ──
        if (rMsg != null) {
            // The !! is needed because a delegated property cannot be smart-cast. The surrounding
            // null check is what guards it.
            Text(
                text = rMsg!!,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp),
                color = inkSecondary(),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }

        // An empty list shows the pulsing placeholder instead of a LazyColumn, so the scroll bar
        // and bounce only exist when there are rows.
        if (notifications.isEmpty()) {
            PulsingBox(
                modifier = Modifier.fillMaxWidth().padding(top = 80.dp),
                content = EmptyMessagesLambda
            )
        } else {
            // One state object feeds both the LazyColumn and the scroll-bar modifier, so the bar
            // follows the real scroll position. It is remembered inside the else branch, so it
            // starts over if the list empties and refills.
            val listState = rememberLazyListState()
            // The large bottom content padding leaves space below the last card.
            LazyColumn(
                modifier = Modifier.fillMaxSize().overscrollBounce().verticalScrollBarLazy(listState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
                state = listState,
                verticalArrangement = Arrangement.spacedBy(10.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 4.dp, bottom = 96.dp)
            ) {
                // Keys are notification ids, so row state follows an item when the list reorders.
                // LazyColumn requires unique keys, and a duplicate id throws. The stagger index is
                // clamped, so index 25 becomes 10 and every row past the eleventh uses the same
                // entrance step.
                itemsIndexed(notifications, key = { _, n -> n.id }) { idx, notif ->
                    Box(Modifier.staggeredAppear(idx.coerceIn(0, 10), null)) {
                        // The click order is haptic feedback, then markRead on this id, then
                        // navigation to the post route built from notif.postId.
                        NotificationRow(
                            notification = notif,
                            onClick = {
                                Haptics.tapLight()
                                model.markRead(notif.id)
                                navController.navigate(Screen.campusPostRoute(notif.postId))
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one notification card with a type icon, actor and type label, unread dot, snippet and
 * time. The whole row forwards taps to onClick.
 */
@Composable
fun NotificationRow(notification: CampusNotification, onClick: () -> Unit) {
    // The when covers every CampusNotifyType without an else, so adding a type stops compilation
    // here until it gets an icon. Each branch returns an emoji and background pair, which is
    // destructured.
    val (icon, iconBg) = when (notification.type) {
        CampusNotifyType.COMMENT_MY -> "💬" to Color(0xFF5B8DEF).copy(alpha = 0.15f)
        CampusNotifyType.DING -> "🔔" to Color(0xFFFFA726).copy(alpha = 0.18f)
        CampusNotifyType.COMMENT_LIKE -> "❤️" to Color(0xFFE53935).copy(alpha = 0.13f)
        CampusNotifyType.REPLY -> "↩️" to Color(0xFF26A69A).copy(alpha = 0.15f)
    }

    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        cornerRadius = 18.dp
    ) {
        // The clickable sits on the inner Row, so taps anywhere across the card's content reach
        // onClick.
        Row(
            Modifier
                .fillMaxWidth()
                .clickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 类型图标
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(iconBg, RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(icon, fontSize = 17.sp)
            }

            Spacer(Modifier.width(12.dp))

            // 内容
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f, fill = false) lets a long actor and label shrink and ellipsize
                    // without stretching. This keeps the unread dot directly after the text rather
                    // than pushed to the far edge.
                    Text(
                        text = "${notification.actor} ${notification.type.label}",
                        fontWeight = FontWeight.SemiBold,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f, fill = false)
                    )
                    Spacer(Modifier.width(6.dp))
                    // The dot appears only while read is false. The 6dp spacer before it is always
                    // present.
                    if (!notification.read) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFE53935), RectangleShape)
                        )
                    }
                }
                Spacer(Modifier.height(2.dp))
                // The snippet is clipped to one line with an ellipsis, so every card keeps the
                // same height.
                Text(
                    text = notification.snippet,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // This spacer separates the content column from the createdAt text, which formatTime
            // turns into the label at the right edge.
            Spacer(Modifier.width(8.dp))
            // 时间
            Text(
                text = formatRelative(notification.createdAt),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 10.sp
            )
        }
    }
}
