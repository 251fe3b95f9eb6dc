/*
 * Shows a dialog for picking a course card skin id, with the recommended schedule styles first and
 * the remaining card skins below, each as a row with a live card preview. Both sections build
 * their rows through StyleOptionRow, which passes the row's id back through onSelect. The dialog
 * keeps no selection state of its own, so the checked radio follows selectedSkinId from the
 * caller. Picking a row does not close the dialog; only onDismiss does.
 * It also holds two composable lambdas whose bodies are empty.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.ScheduleSkin
import com.example.schedule.ui.theme.isBackgroundDark
import com.example.schedule.ui.week.CourseCard
import com.example.schedule.ui.week.CourseCardSkin
import com.example.schedule.ui.week.CourseCardPreview
import com.example.schedule.ui.week.ScheduleStyle

/**
 * 课表风格挑选弹窗：上方是「推荐风格」，下方是「经典材质」，每行附一张课程卡小样。
 */
@Composable
fun CourseCardStyleDialog(
    selectedSkinId: Int,
    scheduleSkin: ScheduleSkin,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit,
) {
    // Read once per composition; in a light theme it disables the MIDNIGHT style row.
    val isDarkTheme = isBackgroundDark()
    // The transparent container with zero tonal elevation lets the GlassCard be the only visible
    // surface of the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        // 按钮留空，整个内容放进玻璃卡正文。
        confirmButton = {},
        dismissButton = {},
        text = {
            GlassCard(
                modifier = Modifier.fillMaxWidth(),
                pill = true,
            ) {
                // The height cap of 420dp plus verticalScroll keeps a long list of skins inside
                // the dialog; rows past the cap scroll instead of stretching it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 420.dp)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
            Text(
                "课表风格", color = MaterialTheme.colorScheme.onSurface, fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                "推荐风格（按课名自动配色：同课同色、异课异色）",
                color = MaterialTheme.colorScheme.primary, fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            ScheduleStyle.all.forEach { style ->
                // 深色风格仅在深色主题下可选
                val needDark = style == ScheduleStyle.MIDNIGHT && !isDarkTheme
                // A disabled MIDNIGHT row still shows as selected if its skin id is the stored
                // one, but taps on it are ignored.
                StyleOptionRow(
                    title = style.displayName + if (needDark) "（仅深色主题）" else "",
                    subtitle = style.description,
                    selected = selectedSkinId == style.cardSkin.id,
                    disabled = needDark,
                    onSelect = onSelect, id = style.cardSkin.id,
                    content = {
                        CourseCardPreview(style.cardSkin, scheduleSkin, scale = 0.5f)
                    },
                )
            }
            Spacer(Modifier.height(4.dp))
            Text(
                "经典材质（高级，按你设置的课色渲染）", color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
            )
            // These are the skin ids already offered as recommended styles.
            val recommendedIds = ScheduleStyle.all.map { it.cardSkin.id }
            // Excluding those ids shows each skin only once. For example, if a style uses a skin,
            // that skin appears only in the upper section and never again among the classic
            // materials.
            CourseCardSkin.entries.filterNot { it.id in recommendedIds }.forEach { skin ->
                StyleOptionRow(
                    title = skin.displayName, subtitle = skin.description,
                    selected = selectedSkinId == skin.id,
                    disabled = false,
                    onSelect = onSelect, id = skin.id,
                    content = {
                        CourseCard(skin, scheduleSkin)
                    },
                )
            }
            Spacer(Modifier.height(2.dp))
            Text(
                "小样是真实的课程卡；同一套风格同时作用在时间轴课程卡与周视图课程格（格子只有约 46dp 宽，观感会比这里更素）。",
                color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 15.sp,
            )
                    Spacer(Modifier.height(10.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        // Closing here has the same effect as a dismiss request from outside the
                        // dialog: onDismiss is called, and the selection already sent through
                        // onSelect stays as it is.
                        TextButton(onClick = { onDismiss() }) {
                            Text(
                                "关闭",
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        },
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
    )
}

/**
 * Lays out the preview on the left, the text column in the middle and a radio on the right. The
 * text column uses weight(1f), so it takes whatever width the preview and radio leave.
 */
@Composable
fun StyleOptionRow(
    title: String, subtitle: String,
    disabled: Boolean, selected: Boolean,
    content: @Composable () -> Unit,
    onSelect: (Int) -> Unit, id: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(enabled = !disabled) { onSelect(id) }
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        content()
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            // The title of a disabled row uses onSurfaceVariant to look dimmed, while the subtitle
            // keeps the same color either way.
            Text(
                title,
                color = if (disabled) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.onSurface,
                fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(2.dp))
            Text(subtitle, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.5.sp, lineHeight = 15.sp)
        }
        // With onClick set to null the radio only displays state, and the whole row handles the
        // tap as a single target.
        RadioButton(selected = selected, onClick = null)
    }
}

internal val settingsCourseCardDialogLambda1: @Composable () -> Unit = {}

internal val settingsCourseCardDialogLambda2: @Composable () -> Unit = {}
