/*
 * Two settings composables live here: a picker that switches the launcher icon, and a dialog for
 * reordering the bottom navigation tabs. IconPickerRow reads which launcher alias is enabled
 * through PackageManager, marks that icon, and on click updates its local state before calling
 * AppIconManager.switchIcon. NavOrderDialog copies the incoming order into local state, leaving
 * out admin-locked tabs, and lets adjacent entries be swapped. It hands back a new list through
 * onSave only when Save is pressed and the result differs from the input.
 */
package com.example.schedule.ui.settings

import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.R
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.quirkFreeText
import com.example.schedule.util.AdminGate
import com.example.schedule.util.AppIconManager

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun IconPickerRow() {
    val context = LocalContext.current
    // 当前图标：第一个已启用的启动入口别名
    val currentIconKey = remember {
        val packageManager = context.packageManager
        mutableStateOf(
            AppIconManager.icons.find {
                // The component name is built from the package prefix plus the second element of
                // each icons triple. The first alias whose state is exactly ENABLED wins, so a
                // DEFAULT state never counts as current.
                packageManager.getComponentEnabledSetting(
                    ComponentName(context, "com.example.schedule." + it.second)
                ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            }?.first ?: "user"
        )
    }
    FlowRow(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // Each icons entry is destructured as a triple, and its first element doubles as the key
        // matched by both when blocks below. Any unmatched key falls back to the default mascot
        // and the dark gradient.
        for ((key, _, name) in AppIconManager.icons) {
            val drawableRes = when (key) {
                "user" -> R.drawable.mascot_student
                "peach" -> R.drawable.mascot_peach
                "lake" -> R.drawable.mascot_lake
                else -> R.drawable.mascot_default
            }
            val gradientColors = when (key) {
                "user" -> listOf(Color(0xFFA5B4FC), Color(0xFFDDD6FE))
                "peach" -> listOf(Color(0xFFFF9A9E), Color(0xFFFAD0C4))
                "lake" -> listOf(Color(0xFFB7F8DB), Color(0xFF50A7C2))
                else -> listOf(Color(0xFF2A2440), Color(0xFF1C1830))
            }
            Column(modifier = Modifier.width(72.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The selected icon is drawn at 46dp against 40dp for the others. The click sets
                // currentIconKey before switchIcon, so the highlight moves even though the
                // enabled-state query is not run again.
                Image(
                    painter = painterResource(drawableRes),
                    contentDescription = name,
                    modifier = Modifier
                        .size(if (currentIconKey.value == key) 46.dp else 40.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Brush.verticalGradient(gradientColors))
                        .padding(4.dp)
                        .pressScale().clickable { currentIconKey.value = key; AppIconManager.switchIcon(context, key) }
                )
                Spacer(Modifier.size(4.dp))
                // The label also uses the primary color when selected, and is clipped to one line
                // inside the fixed 72dp column.
                Text(name, color = if (currentIconKey.value == key) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

/** 自定义导航栏排序对话框 */
@Composable
internal fun NavOrderDialog(
    currentOrder: List<String>, // 当前顺序
    onDismiss: () -> Unit,
    onSave: (List<String>) -> Unit
) {
    // 管理员未解锁时，锁定的标签不参与排序
    val adminVisible = if (AdminGate.isUnlocked()) emptySet<String>() else AdminGate.CAMPUS_NAV_TABS
    // Tabs found in the locked set are kept aside so they survive a save. They are recomputed from
    // currentOrder on every recomposition, not held in state.
    val adminHidden = currentOrder.filter { it in adminVisible }
    // Without remember keys, a new currentOrder passed while the dialog stays open does not reset
    // the list being edited.
    val orderState = remember { mutableStateOf(currentOrder.filter { it !in adminVisible }) }
    // Keys missing from this map are shown by their raw key string.
    val labels = navTabLabels

    // The built-in confirm and dismiss slots are left empty, and a transparent container is set at
    // the bottom. The GlassCard is then the visible surface, and the action buttons sit inside it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18.dp, highlighted = true) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text("导航栏排序", color = MaterialTheme.colorScheme.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            Text("用 ↑↓ 调整底部导航的显示顺序", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelMedium)
            Column(
                modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Rows are numbered from 1 for display, while index stays 0-based for the swaps.
                orderState.value.forEachIndexed { index, tabKey ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.05f))
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text("${index + 1}.", modifier = Modifier.width(24.dp), color = MaterialTheme.colorScheme.primary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        Text(quirkFreeText(labels[tabKey] ?: tabKey), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                        TextButton(onClick = {
                            if (index > 0) {
                                val list = orderState.value.toMutableList()
                                // This swaps two items in one statement. With [a, b, c] and index
                                // 1, list[0] is read as a, then list[0] becomes b, then also
                                // returns a into list[1], giving [b, a, c].
                                list[index] = list[index - 1].also { list[index - 1] = list[index] }
                                // A fresh list is assigned so that mutableStateOf sees a new value
                                // and triggers recomposition.
                                orderState.value = list
                            }
                        }, enabled = index > 0) { Text("↑") }
                        TextButton(onClick = {
                            if (index < orderState.value.size - 1) {
                                val list = orderState.value.toMutableList()
                                // This is the same swap toward the next position. With [a, b, c]
                                // and index 1, the result is [a, c, b].
                                list[index] = list[index + 1].also { list[index + 1] = list[index] }
                                orderState.value = list
                            }
                        }, enabled = index < orderState.value.size - 1) { Text("↓") }
                    }
                }
            }
            Spacer(Modifier.height(8.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onDismiss() }) { Text("取消") }
                Spacer(Modifier.width(8.dp))
                TextButton(onClick = {
                    val newOrder = orderState.value + adminHidden
                    if (newOrder != currentOrder) {
                        // Cancel and Save both end in onDismiss. Closing the dialog is left
                        // entirely to the caller.
                        onSave(newOrder)
                    }
                    onDismiss()
                }) { Text("保存") }
            }
            }
            }
        },
        containerColor = Color.Transparent,
        tonalElevation = 0.dp
    )
}

/** 底栏页签的显示名（排序与入口管理共用）。 */
internal val navTabLabels = mapOf(
    "nav_tab_today" to "🏠 今日", "nav_tab_week" to "📅 课表", "nav_tab_stats" to "📊 统计",
    "nav_tab_vocab" to "📖 单词", "nav_tab_calendar" to "📆 校历", "nav_tab_notice" to "📢 公告",
    "nav_tab_campus" to "💬 圈子", "nav_tab_campus_msg" to "🔔 消息", "nav_tab_campus_audit" to "🛡️ 审核",
    "nav_tab_game" to "♟️ 五子棋", "nav_tab_nusv" to "⚫ NUSV五子棋", "nav_tab_discover" to "🤝 约自习",
    "nav_tab_score" to "🏆 成绩", "nav_tab_memo" to "✅ 备忘",
    "nav_tab_settings" to "⚙️ 设置",
)
