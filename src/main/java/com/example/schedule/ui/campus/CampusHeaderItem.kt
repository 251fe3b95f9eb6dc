/*
 * Composes the campus feed header as one column: an optional pull-to-refresh hint row, an optional
 * status line, then a bar with a weighted title column and four round buttons for refresh, star
 * (favourites), search and the avatar (the user's page). The refreshing, status, identity and
 * rubber-band values are read while composing.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.example.schedule.ui.components.OverscrollBounceState

import com.example.schedule.ui.theme.quirkFreeText
import com.example.schedule.ui.theme.skinGradient

/**
 * Carries the states and controllers the header reads; handed to a lazy list as item content, each
 * invoke emits the whole header.
 */
class CampusHeaderItem(
    val overscrollState: OverscrollBounceState,
    val refreshing: State<Boolean>,
    val statusMessage: State<String?>,
    val viewModel: CampusViewModel,
    val navController: NavController,
    val identity: State<CampusIdentity>,
) {
    /**
     * 校园圈头部：下拉刷新提示、状态消息、标题与快捷按钮。
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column {
            // The hint row exists only while refreshing or while the rubber-band offset is above 0f.
            // For example, refreshing false with an offset of 12f shows the pull prompt, while
            // refreshing false with an offset of 0f emits no row, leaving only the status line and
            // the bar.
            if (refreshing.value || overscrollState.rubberBand.offset > 0f) {
                Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Refreshing takes priority over the pull offset.
                    val hintText = if (refreshing.value) quirkFreeText("🔄 刷新中…") else "↓ 继续拉刷新"
                    Text(hintText, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp)
                }
            }
            // The status is read from its State here; null emits nothing, and any other value
            // becomes a centered line at 11.sp in the muted colour.
            val status = statusMessage.value
            if (status != null) {
                Text(status, Modifier.fillMaxWidth().padding(bottom = 4.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp,
                    textAlign = TextAlign.Center)
            }
            // Children of this row are emitted in a fixed order: title column, refresh, spacer,
            // star, spacer, search, spacer, avatar.
            Row(Modifier.fillMaxWidth().padding(start = 4.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) makes the title column take whatever width the buttons leave.
                Column(Modifier.weight(1f)) {
                    Text("校园圈", style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                    // The subtitle follows identity. When not anonymous, it is the fixed community
                    // line; when anonymous, it is the browsing prefix plus the name, e.g. anonymous
                    // true with name Ace yields "匿名逛圈中 · Ace".
                    val subtitle = identity.value.anonymous.let { if (!it) "湖工同学都在聊 · 本地体验版" else "匿名逛圈中 · " + identity.value.name }
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Only the glyph depends on refreshing; the same action stays attached in both states.
                RoundButton({ viewModel.refresh() }) { Text(if (refreshing.value) "⏳" else "🔄", fontSize = 16.sp) }
                Spacer(Modifier.width(10.dp))
                RoundButton({ navController.navigate("campusFavorites") }) { Text(quirkFreeText("⭐"), fontSize = 15.sp) }
                Spacer(Modifier.width(10.dp))
                RoundButton({ navController.navigate("campusSearch") }) {
                    Icon(Icons.Outlined.Search, "搜索", Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
                }
                Spacer(Modifier.width(10.dp))
                // The avatar background is filled from skinBrush rather than from the tint used by
                // the other three buttons, and is drawn from identity's current avatar.
                Box(Modifier.size(38.dp).clip(CircleShape).background(skinGradient()).clickable { navController.navigate("campusMe") },
                    contentAlignment = Alignment.Center) {
                    CampusAvatar(identity.value.avatar, 38f, 12)
                }
            }
        }
    }

    /** A 38dp round button tinted with the primary colour. */
    @Composable
    private fun RoundButton(onClick: () -> Unit, content: @Composable () -> Unit) {
        Box(Modifier.size(38.dp).clip(CircleShape).background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f)).clickable(onClick = onClick),
            contentAlignment = Alignment.Center) { content() }
    }
}
