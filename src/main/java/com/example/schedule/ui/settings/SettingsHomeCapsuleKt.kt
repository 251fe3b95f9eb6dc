/*
 * Builds the settings home screen as stacked rounded "capsules". A header row shows the avatar,
 * the nickname and status chips. Three groups of tappable items follow, then a footer with logout
 * and sponsor buttons. The screen holds no state of its own: it reads `settings` and `jwProfile`,
 * and every tap goes out through a callback. Most items report a category key string to
 * `onOpenCategory`. All colours come from `rememberCapsulePalette` or `skinSpecLocal`, so a skin
 * change recolours the whole screen on recomposition.
 */
package com.example.schedule.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.LoaderAnim
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Small pill-shaped label. `active` picks `spec.primary`, otherwise `spec.textNote`. The text uses
 * that colour and the background uses it at 12% alpha, so the tint always matches the text. A
 * 999.dp corner radius is larger than half of any chip's height, so both ends become fully round.
 */
@Composable
private fun StatusChip(text: String, active: Boolean) {
    val spec = skinSpecLocal.current
    val container = if (active) spec.primary else spec.textNote
    Text(
        text,
        modifier = Modifier
            .clip(RoundedCornerShape(999.dp))
            .background(container.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        color = if (active) spec.primary else spec.textNote,
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * Draws a caption above a tinted rounded container that holds `content`. The container uses 6.dp
 * padding and 2.dp spacing between children. Cells drawn in the `cell` colour therefore leave thin
 * strips of `groupBg` showing between and around them. `animateIndex` and `title` go to
 * `staggeredAppear`; the home screen passes 1, 2 and 3 so each group gets its own index.
 */
@Composable
fun CapsuleGroup(
    title: String,
    animateIndex: Int = 0,
    content: @Composable ColumnScope.() -> Unit,
) {
    val palette = rememberCapsulePalette()
    Column(
        Modifier.staggeredAppear(animateIndex, title),
    ) {
        // The caption passes through `toQuirkFreeText` before display. It is styled as a small
        // bold label with wide letter spacing in `ink3`.
        Text(
            toQuirkFreeText(title),
            modifier = Modifier.padding(start = 10.dp, bottom = 7.dp),
            color = palette.ink3,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.2.sp,
        )
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(palette.groupBg)
                .padding(6.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            content = content,
        )
    }
}

/**
 * Uses the same container as the inner `Column` of `CapsuleGroup`, without a caption or
 * `staggeredAppear`. If the shape, padding or spacing changes in one, change it in the other so
 * groups and cards stay alike.
 */
@Composable
fun CapsuleCard(
    content: @Composable ColumnScope.() -> Unit,
) {
    val palette = rememberCapsulePalette()
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(palette.groupBg)
            .padding(6.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        content = content,
    )
}

/**
 * Draws one tappable row: a gradient icon tile, a title with an optional subtitle, an optional
 * trailing value and a chevron. A null or blank `subtitle` or `trailing` is left out completely
 * rather than drawn as empty text.
 */
@Composable
private fun CapsuleItem(
    visual: CategoryVisual,
    title: String,
    subtitle: String?,
    trailing: String? = null,
    onClick: () -> Unit,
) {
    val palette = rememberCapsulePalette()
    // The interaction source is remembered so it survives recomposition. It is passed to
    // `clickable` so that `collectIsPressedAsState` sees the same presses and can drive the dimmed
    // background.
    val press = remember { MutableInteractionSource() }
    val pressed = press.collectIsPressedAsState().value
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            // The cell dims while it is pressed instead of showing a ripple.
            .background(if (pressed) palette.cell.copy(alpha = 0.72f) else palette.cell)
            .clickable(
                interactionSource = press,
                indication = null,
                onClick = onClick,
            )
            .padding(horizontal = 11.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 36.dp tile filled with `visual.toGradient()`. The icon inside is always tinted white,
        // whatever the skin.
        Box(
            Modifier
                .size(36.dp)
                .clip(RoundedCornerShape(13.dp))
                .background(visual.toGradient()),
            contentAlignment = Alignment.Center,
        ) {
            androidx.compose.material3.Icon(
                visual.icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = Color.White,
            )
        }
        Spacer(Modifier.width(12.dp))
        // `weight(1f)` gives this column whatever width is left after the icon tile, the trailing
        // text and the chevron are measured. Those unweighted children are measured first, so a
        // long trailing value narrows the title area instead of being pushed off the row.
        Column(Modifier.weight(1f)) {
            Text(
                title,
                color = palette.ink,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Medium,
            )
            // The subtitle is limited to one line and ellipsized, so every row with a subtitle
            // keeps the same height.
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle,
                    modifier = Modifier.padding(top = 1.dp),
                    color = palette.ink3,
                    fontSize = 10.5.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        // The trailing value is also one line and ellipsized. It sits just left of the chevron.
        if (!trailing.isNullOrBlank()) {
            Text(
                trailing,
                modifier = Modifier.padding(end = 2.dp),
                color = palette.ink3,
                fontSize = 11.5.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Icon(
            Icons.AutoMirrored.Outlined.KeyboardArrowRight,
            contentDescription = null,
            Modifier.size(17.dp),
            palette.ink3,
        )
    }
}

/**
 * All actions leave through callbacks; `settings` and `jwProfile` are only read. `onOpenCategory`
 * receives one of the keys "study", "look", "today", "data" or "about".
 */
@Composable
fun CapsuleSettingsHome(
    settings: com.example.schedule.data.settings.AppSettings,
    jwProfile: JwProfileUi,
    onEditNickname: () -> Unit,
    onAvatarPicked: (String) -> Unit,
    onLogin: () -> Unit,
    onRetry: () -> Unit,
    onLogout: () -> Unit,
    onOpenCategory: (String) -> Unit,
    onSponsor: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val palette = rememberCapsulePalette()
    val spec = skinSpecLocal.current
    Column(
        modifier.fillMaxWidth(),
    ) {
        // The whole header row is clickable and calls `onEditNickname`. Its background fades from
        // `primary` at alpha 0.18 in dark mode, or 0.13 in light mode, down to transparent.
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(
                            spec.primary.copy(alpha = if (spec.dark) 0.18f else 0.13f),
                            Color.Transparent,
                        ),
                    ),
                )
                .clickable(onClick = onEditNickname)
                .padding(horizontal = 4.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The avatar picker sits inside the clickable header. The key it reports is passed
            // straight to `onAvatarPicked`.
            AvatarPickerRow(
                path = settings.userAvatar,
                sizeDp = 54f,
                onPicked = onAvatarPicked,
            )
            Spacer(Modifier.width(13.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    toQuirkFreeText(settings.userNickname),
                    color = palette.ink,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Spacer(Modifier.height(6.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // `connected` is true only for `Ok`, so only that state gets the
                    // primary-coloured chip. The `when` has no `else` branch, so a new
                    // `JwProfileUi` case would need a caption here before the code compiles.
                    val connected = jwProfile is JwProfileUi.Ok
                    val caption = when (jwProfile) {
                        is JwProfileUi.Ok -> "教务已连接"
                        JwProfileUi.Loading -> "登录中"
                        is JwProfileUi.Failed -> "同步失败"
                        JwProfileUi.NotLoggedIn -> "未接入教务"
                    }
                    StatusChip(caption, active = connected)
                    // The second chip shows fixed text and is always inactive.
                    StatusChip("v8.5.3", active = false)
                }
            }
        }

        // The first group's single item depends on the login state. `NotLoggedIn` calls `onLogin`,
        // `Failed` calls `onRetry`, and only `Ok` opens the "study" category. In the `Ok` case the
        // trailing text inserts `reminderAheadMinutes`; for example, 10 is embedded as "10"
        // between the two fixed fragments.
        CapsuleGroup("\u5b66\u4e60", 1) {
            when (jwProfile) {
                is JwProfileUi.NotLoggedIn -> CapsuleItem(
                    visual = categoryVisual("study"),
                    title = "\u767b\u5f55\u6559\u52a1\u8d26\u53f7",
                    subtitle = "\u540c\u6b65\u5b66\u7c4d\u4e0e\u8bfe\u8868",
                    trailing = null,
                    onClick = onLogin,
                )

                // While loading, the row still reacts to taps, but its click does nothing. It has
                // no subtitle, so it shows the title alone.
                JwProfileUi.Loading -> CapsuleItem(
                    visual = categoryVisual("study"),
                    title = "\u6b63\u5728\u767b\u5f55\u6559\u52a1\u2026",
                    subtitle = null,
                    trailing = null,
                    onClick = {},
                )

                is JwProfileUi.Failed -> CapsuleItem(
                    visual = categoryVisual("study"),
                    title = "\u6559\u52a1\u540c\u6b65\u5931\u8d25",
                    subtitle = "\u70b9\u6309\u91cd\u8bd5",
                    trailing = null,
                    onClick = onRetry,
                )

                is JwProfileUi.Ok -> CapsuleItem(
                    visual = categoryVisual("study"),
                    title = categoryTitle("study"),
                    subtitle = categorySubtitle("study"),
                    trailing = "\u63d0\u524d ${settings.reminderAheadMinutes} \u5206\u949f",
                    onClick = { onOpenCategory("study") },
                )
            }
        }
        // 14.dp of space separates each pair of groups.
        Spacer(Modifier.height(14.dp))

        // The trailing values preview the current settings: the dark-mode label, and the label
        // `LoaderAnim.fromIndex` maps from the stored `loaderAnim` value.
        CapsuleGroup("\u5916\u89c2", 2) {
            CapsuleItem(
                visual = categoryVisual("look"),
                title = categoryTitle("look"),
                subtitle = categorySubtitle("look"),
                trailing = settings.darkMode.label,
                onClick = { onOpenCategory("look") },
            )
            CapsuleItem(
                visual = categoryVisual("today"),
                title = categoryTitle("today"),
                subtitle = categorySubtitle("today"),
                trailing = LoaderAnim.fromIndex(settings.loaderAnim).label,
                onClick = { onOpenCategory("today") },
            )
        }
        Spacer(Modifier.height(14.dp))

        // Both trailing texts in this group are fixed literals and are not read from `settings`.
        CapsuleGroup("\u66f4\u591a", 3) {
            CapsuleItem(
                visual = categoryVisual("data"),
                title = categoryTitle("data"),
                subtitle = categorySubtitle("data"),
                trailing = "\u5df2\u5f00\u542f",
                onClick = { onOpenCategory("data") },
            )
            CapsuleItem(
                visual = categoryVisual("about"),
                title = categoryTitle("about"),
                subtitle = categorySubtitle("about"),
                trailing = "v8.5.3",
                onClick = { onOpenCategory("about") },
            )
        }

        // The logout text appears only when `jwProfile` is `Ok`. The weighted spacer then pushes
        // the sponsor pill to the right edge, whether or not logout is shown.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (jwProfile is JwProfileUi.Ok) {
                Text(
                    "\u9000\u51fa\u767b\u5f55",
                    modifier = Modifier
                        .clip(RoundedCornerShape(9.dp))
                        .clickable(onClick = onLogout)
                        .padding(horizontal = 8.dp, vertical = 5.dp),
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 12.sp,
                )
            }
            Spacer(Modifier.weight(1f))
            Text(
                toQuirkFreeText("\u8d5e\u52a9"),
                modifier = Modifier
                    .clip(RoundedCornerShape(999.dp))
                    .background(palette.groupBg)
                    .clickable(onClick = onSponsor)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = palette.ink3,
                fontSize = 12.sp,
            )
        }
        Spacer(Modifier.height(6.dp))
    }
}

// Falls back to the key itself when no category matches.
private fun categoryTitle(key: String) = categories.firstOrNull { it.key == key }?.title ?: key
/**
 * Both helpers scan `categories` for the first entry whose `key` matches. A missing subtitle
 * becomes an empty string, which `CapsuleItem` then hides. For example, an unknown key "x" gives
 * the title "x" and no subtitle line.
 */
private fun categorySubtitle(key: String) = categories.firstOrNull { it.key == key }?.subtitle.orEmpty()

/**
 * A new palette is built on every call from `skinSpecLocal.current`. Reading the composition local
 * means a skin change recomposes every caller. `groupBg` is `primary` at alpha 0.13 in dark mode
 * and 0.075 in light mode.
 */
@Composable
internal fun rememberCapsulePalette(): CapsulePalette {
    val spec = skinSpecLocal.current
    return CapsulePalette(
        groupBg = spec.primary.copy(alpha = if (spec.dark) 0.13f else 0.075f),
        cell = spec.surface,
        ink = spec.textPrimary,
        ink2 = spec.textSecondary,
        ink3 = spec.textNote,
        accent = spec.primary,
    )
}
