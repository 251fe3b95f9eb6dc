/*
 * Draws a settings home screen as a profile header followed by stacked cards of tappable rows,
 * with colors chosen for a light or dark background. WeChatSettingsHome lays out five sections in
 * order, each optionally wrapped in a staggered entrance animation, and fills them from
 * AppSettings and the current JwProfileUi state. Each card is a WeChatGroupCard whose column holds
 * SettingsRow entries. Rows only report taps through callbacks such as onOpenCategory, so
 * navigation and state changes stay with the caller. All three composables take their colors from
 * rememberWeChatPalette, which picks one of two fixed palettes from the luminance of the theme
 * background.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.CloudQueue
import androidx.compose.material.icons.outlined.ExitToApp
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Today
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.LocalEfficiencyOptions
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Wraps its content in a full-width column with a 1dp shadow, the palette's cell color and a
 * one-pixel line along the top edge. The shape has a 14dp radius only for ROUNDED; every other
 * style gets square edges.
 */
@Composable
fun WeChatGroupCard(
    style: SettingsHomeStyle = SettingsHomeStyle.WECHAT,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val wc = rememberWeChatPalette()
    val shape =
        if (style == SettingsHomeStyle.ROUNDED) RoundedCornerShape(14.dp)
        else RectangleShape

    // Uses the same dark test as rememberWeChatPalette, so card shadows and palette colors switch
    // together. A luminance below 0.5 counts as dark: a background of 0xFF111111 gives about
    // 0.006, while white gives 1.0.
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    // Dark mode gets a stronger shadow alpha (0x1F) and a faint highlight (0x14). Light mode gets
    // a barely visible shadow (0x08) and a near-opaque white highlight (0xE6).
    val shadowColor = if (isDark) Color(0x1F000000) else Color(0x08000000)
    val highlightColor = if (isDark) Color(0x14FFFFFF) else Color(0xE6FFFFFF)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                1.dp, shape,
                ambientColor = shadowColor,
                spotColor = shadowColor,
            )
            .clip(shape)
            .background(wc.cell, RectangleShape)
            .drawBehind {
                // thin highlight along the card's top edge
                drawLine(highlightColor, Offset(0f, 0f), Offset(size.width, 0f), 1f)
            },
        content = content,
    )
}

/**
 * Draws one 54dp-tall row holding an icon, a title that fills the free width, an optional trailing
 * subtitle with a dot, and a chevron. A hairline separator follows below the row.
 */
@Composable
fun SettingsRow(
    icon: ImageVector,
    tint: Color,
    title: String,
    onClick: (() -> Unit)? = null,
    subtitle: String? = null,
    badge: Boolean = false,
    danger: Boolean = false,
) {
    val wc = rememberWeChatPalette()
    // With a null onClick, clicks are disabled, which is how the loading state shows a row that
    // cannot be tapped; the chevron is still drawn.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, modifier = Modifier.size(24.dp), tint = tint)
        Spacer(Modifier.width(14.dp))
        // weight(1f) lets the title take all leftover width, pushing the subtitle and chevron to
        // the right edge. Danger rows use a red title in place of the palette color.
        Text(
            title,
            Modifier.weight(1f),
            color = if (danger) Color(0xFFFA5151) else wc.title,
            fontSize = 16.5.sp,
        )
        // A null or blank subtitle hides the trailing text. Because the badge check is nested
        // inside, badge = true without a subtitle shows no dot.
        if (!subtitle.isNullOrBlank()) {
            Text(
                subtitle,
                color = wc.trail,
                fontSize = 13.sp,
                textAlign = TextAlign.End,
            )
            if (badge) {
                Spacer(Modifier.width(5.dp))
                Box(
                    Modifier
                        .size(8.dp)
                        .background(Color(0xFFFA5151), CircleShape)
                )
            }
        }
        Spacer(Modifier.width(6.dp))
        Text("›", color = wc.chevron, fontSize = 18.sp)
    }
    // Emitted after the Row as a sibling, so it sits under the row only when the caller is a
    // Column, as WeChatGroupCard provides. Padding comes before background, so the line starts
    // 54dp in (16dp row padding + 24dp icon + 14dp spacer), lining up with the title text. Every
    // row gets one, including the last row in a card.
    Box(
        Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(start = 54.dp)
            .background(wc.separator)
    )
}

/**
 * Builds the screen from top to bottom: a profile header, an account card driven by jwProfile,
 * then cards for sync, schedule and today, appearance, and about. Each of the category rows sends
 * its SettingsCategories constant to onOpenCategory.
 */
@Composable
fun WeChatSettingsHome(
    settings: AppSettings,
    jwProfile: JwProfileUi,
    onEditNickname: () -> Unit,
    onAvatarPicked: (String?) -> Unit,
    onLogin: () -> Unit,
    onRetry: () -> Unit,
    onLogout: () -> Unit,
    onOpenCategory: (Int) -> Unit,
    onSponsor: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val wc = rememberWeChatPalette()
    val noAnims = LocalEfficiencyOptions.current.noEntranceAnims

    // Wraps a section in staggeredAppear, keyed by index, so sections 0 to 4 get distinct keys
    // such as wechat_home_2. When the skin disables entrance animations, the content is emitted
    // directly with no extra Box.
    @Composable
    fun staggered(index: Int, content: @Composable () -> Unit) {
        if (noAnims) content()
        else Box(Modifier.staggeredAppear(index, "wechat_home_$index")) {
            content()
        }
    }

    Column(modifier = modifier.fillMaxWidth()) {
        staggered(0) {
            val session = jwProfile
            // Covers every JwProfileUi state. An Ok profile with a blank studentId shows a fixed
            // placeholder label in place of an empty number.
            val accountHint = when (session) {
                is JwProfileUi.Ok -> "学号：${session.info.studentId.ifBlank { "已接入教务" }}"
                JwProfileUi.NotLoggedIn -> "未接入教务"
                JwProfileUi.Loading -> "教务登录中…"
                is JwProfileUi.Failed -> "教务同步失败"
            }
            Column(Modifier.fillMaxWidth()) {
                // Tapping the whole header row edits the nickname. The sponsor pill inside it has
                // its own clickable, and as the innermost one it takes taps on the pill instead of
                // the row.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onEditNickname)
                        .padding(start = 16.dp, top = 18.dp, end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Clips the 62dp avatar to 10dp corners; whatever AvatarPickerRow picks is
                    // handed to onAvatarPicked.
                    Box(
                        Modifier
                            .size(62.dp)
                            .clip(RoundedCornerShape(10.dp))
                    ) {
                        AvatarPickerRow(
                            path = settings.userAvatar,
                            sizeDp = 62f,
                            onPicked = onAvatarPicked,
                        )
                    }
                    Spacer(Modifier.width(16.dp))
                    Column(Modifier.weight(1f)) {
                        Text(
                            toQuirkFreeText(settings.userNickname),
                            color = wc.title,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(accountHint, color = wc.sub, fontSize = 13.5.sp)
                    }
                    // A 999dp radius is larger than half the pill's height, so the ends come out
                    // fully round. clip comes before clickable so the press ripple stays inside
                    // the pill.
                    Text(
                        toQuirkFreeText("赞助"),
                        modifier = Modifier
                            .clip(RoundedCornerShape(999.dp))
                            .border(1.dp, wc.separator, RoundedCornerShape(999.dp))
                            .clickable(onClick = onSponsor)
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        color = wc.trail,
                        fontSize = 12.5.sp,
                    )
                    Spacer(Modifier.width(4.dp))
                    Text("›", color = wc.chevron, fontSize = 18.sp)
                }
                Spacer(Modifier.height(12.dp))
            }
        }
        staggered(1) {
            WeChatGroupCard {
                val session = jwProfile
                // The account card follows the session: a login row when not logged in, a disabled
                // row while loading, and a retry row on failure. On success it shows the profile
                // fields followed by a red logout row.
                when (session) {
                    is JwProfileUi.NotLoggedIn -> SettingsRow(
                        icon = Icons.Outlined.School, tint = Color(0xFF10AEEF),
                        title = "登录教务账号", onClick = onLogin,
                        subtitle = "同步学籍与课表",
                    )

                    JwProfileUi.Loading -> SettingsRow(
                        icon = Icons.Outlined.School, tint = Color(0xFF10AEEF),
                        title = "正在登录教务…", onClick = null,
                    )

                    is JwProfileUi.Failed -> SettingsRow(
                        icon = Icons.Outlined.School, tint = Color(0xFF10AEEF),
                        title = "教务同步失败", onClick = onRetry,
                        subtitle = "点按重试",
                    )

                    is JwProfileUi.Ok -> {
                        Column(
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                        ) {
                            InfoRow(label = "姓名", value = session.info.name)
                            InfoRow(label = "学校", value = session.info.school)
                            InfoRow(label = "院系", value = session.info.college)
                            InfoRow(label = "班级", value = session.info.className)
                            InfoRow(label = "学号", value = session.info.studentId)
                        }
                        SettingsRow(
                            icon = Icons.Outlined.ExitToApp, tint = Color(0xFFFA5151),
                            title = "退出登录", onClick = onLogout, danger = true,
                        )
                    }
                }
            }
        }
        staggered(2) {
            WeChatGroupCard {
                SettingsRow(
                    icon = Icons.Outlined.CloudQueue, tint = Color(0xFF07C160),
                    title = "数据与同步",
                    onClick = { onOpenCategory(SettingsCategories.SYNC) },
                )
            }
        }
        staggered(3) {
            WeChatGroupCard {
                SettingsRow(
                    icon = Icons.Outlined.CalendarMonth, tint = Color(0xFF10AEEF),
                    title = "课表与提醒",
                    subtitle = "提前 ${settings.reminderAheadMinutes} 分钟",
                    onClick = { onOpenCategory(SettingsCategories.CLASS_SCHEDULE) },
                )
                SettingsRow(
                    icon = Icons.Outlined.Today, tint = Color(0xFFFA9D3B),
                    title = "今日页",
                    subtitle = LoaderAnim.fromIndex(settings.homeLoaderAnim).label,
                    onClick = { onOpenCategory(SettingsCategories.TODAY) },
                )
                SettingsRow(
                    icon = Icons.Outlined.Palette, tint = Color(0xFF6467F0),
                    title = "外观与主题",
                    subtitle = settings.darkMode.label,
                    onClick = { onOpenCategory(SettingsCategories.APPEARANCE) },
                )
            }
        }
        staggered(4) {
            WeChatGroupCard {
                SettingsRow(
                    icon = Icons.Outlined.Info, tint = Color(0xFF10AEEF),
                    title = "关于",
                    subtitle = "v8.5.3",
                    onClick = { onOpenCategory(SettingsCategories.ABOUT) },
                )
            }
        }
    }
}

/**
 * Returns one of two fixed color sets. The remember call is keyed on the dark flag, so the same
 * instance is reused across recompositions and is rebuilt only when the background crosses the 0.5
 * luminance threshold.
 */
@Composable
fun rememberWeChatPalette(): WeChatPalette {
    val isDark = MaterialTheme.colorScheme.background.luminance() < 0.5f
    return remember(isDark) {
        if (isDark) WeChatPalette(
            canvas = Color(0xFF111111),
            cell = Color(0xFF1E1E1E),
            title = Color(0xFFD6D6D6),
            sub = Color(0xFF8A8A8A),
            trail = Color(0xFF7A7A7A),
            chevron = Color(0xFF565656),
            separator = Color(0x14FFFFFF),
        ) else WeChatPalette(
            canvas = Color(0xFFEDEDED),
            cell = Color(0xFFFFFFFF),
            title = Color(0xFF181818),
            sub = Color(0xFF888888),
            trail = Color(0xFFB2B2B2),
            chevron = Color(0xFFC8C8C8),
            separator = Color(0x0F000000),
        )
    }
}
