/*
 * Builds reusable Compose pieces for the settings screen: a circular avatar, a donation dialog, a
 * profile card, label/value rows and a titled group wrapper, plus a fixed list of city entries.
 * AvatarView loads its image from either a local file or a downloaded copy of a remote one.
 * ProfileCard combines an avatar row, nickname controls and a section that switches on the
 * JwProfileUi state, using InfoRow for each field. SettingsGroup takes its header look from the
 * shared SettingsStyleHolder state but its card from its own style parameter, so the two can
 * differ. LocalQuirkFree, read in several places, swaps emoji and hint text for plain text or
 * hides them.
 */
@file:JvmName("SettingsRowsKt")

package com.example.schedule.ui.settings

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.R
import com.example.schedule.data.settings.SettingsHomeStyle
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.theme.LocalQuirkFree
import com.example.schedule.ui.theme.toQuirkFreeText
import com.example.schedule.ui.theme.skinSpecLocal
import com.example.schedule.util.ImageCompressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Read-only top-level list in which each Triple holds a display name followed by two Double
 * values; entries keep the order written here.
 */
val cities = listOf(
        Triple("衡阳", 26.9106, 112.6461),
        Triple("长沙", 28.2282, 112.9388),
        Triple("株洲", 27.8274, 113.1340),
        Triple("湘潭", 27.8298, 112.9442),
        Triple("岳阳", 29.3573, 113.1290),
        Triple("常德", 29.0318, 111.6987),
        Triple("郴州", 25.7936, 113.0147),
        Triple("北京", 39.9042, 116.4074),
        Triple("上海", 31.2304, 121.4737),
        Triple("广州", 23.1291, 113.2644),
        Triple("深圳", 22.5431, 114.0579),
        Triple("武汉", 30.5928, 114.3055),
        Triple("杭州", 30.2741, 120.1551),
        Triple("成都", 30.5728, 104.0668),
        Triple("重庆", 29.5630, 106.5516),
        Triple("西安", 34.3416, 108.9398),
        Triple("南京", 32.0603, 118.7969),
        Triple("郑州", 34.7466, 113.6254),
    )

@Composable
fun AvatarView(path: String, sizeDp: Float, onClick: () -> Unit) {
    // The skin's gradient is the circle's background, so it stays visible when no bitmap is
    // available.
    val skin = skinSpecLocal.current
    // Any path starting with "http" counts as remote, which includes "https"; everything else is
    // treated as a file path.
    val isRemote = path.startsWith("http")
    // Keyed on path, so a local file is decoded once per path rather than on every recomposition.
    // It runs synchronously during composition, and runCatching turns a thrown error into null,
    // which leads to the placeholder.
    val localBitmap = remember(path) {
        if (path.isBlank() || isRemote) null
        else runCatching { BitmapFactory.decodeFile(path) }.getOrNull()
    }
    val context = LocalContext.current
    // Keyed on path, so a new path restarts the load. The value starts as null, so the placeholder
    // shows until the download and decode on Dispatchers.IO finish. A failed download yields null
    // and skips decoding.
    val remoteBitmap by produceState<Bitmap?>(initialValue = null, path) {
        value = if (!isRemote) null else {
            withContext(Dispatchers.IO) {
                ImageCompressor.downloadToCache(context, path)?.let { ImageCompressor.decodeSampledFile(240, it) }
            }
        }
    }
    // For a remote path localBitmap is null, and for a local path remoteBitmap is set to null, so
    // this picks whichever source applies.
    val bitmap = localBitmap ?: remoteBitmap
    // clip comes before background and clickable, so both the gradient and the click area are
    // limited to the circle.
    Box(
        modifier = Modifier
            .size(sizeDp.dp)
            .clip(CircleShape)
            .background(Brush.linearGradient(listOf(skin.primary, skin.secondary)))
            .border(2.dp, Color.White.copy(alpha = 0.65f), CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Crop fills the whole circle and trims any overflow instead of stretching the image.
        if (bitmap != null) {
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = "头像",
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize(),
            )
        } else if (!LocalQuirkFree.current) {
            // The emoji placeholder appears only when quirk-free mode is off; otherwise an empty
            // gradient circle is shown.
            Text("👤", fontSize = 26.sp)
        }
    }
}

// ===== 支持开发者弹窗 =====

@Composable
fun DonateDialog(onDismiss: () -> Unit) {
    // Empty button slots and a transparent container leave only the GlassCard visible. Tapping
    // outside, pressing back and the close button all call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {},
        dismissButton = {},
        containerColor = Color.Transparent,
        text = {
            GlassCard(padding = 20.dp, pill = true, modifier = Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        "支持开发者",
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        "这个 App 由一名在校学生独立开发，完全免费、无广告、无内购。",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        "如果你觉得它有用，可以自愿支持我（金额随意）。这是一份心意，不会解锁任何功能。",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(Modifier.height(14.dp))
                    // Clip and border use the same 16dp rounded shape, so the border follows the
                    // clipped corners of the fixed 220dp square.
                    Image(
                        painter = painterResource(id = R.drawable.pay_wechat),
                        contentDescription = "微信收款码",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .size(220.dp)
                            .clip(androidx.compose.foundation.shape.RoundedCornerShape(16.dp))
                            .border(1.dp, Color.White.copy(alpha = 0.6f), androidx.compose.foundation.shape.RoundedCornerShape(16.dp)),
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        toQuirkFreeText("微信扫码 · 金额随意 · 谢谢你 ❤"),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
                    Spacer(Modifier.height(14.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        TextButton(onClick = { onDismiss() }) {
                            Text("关闭")
                        }
                    }
                }
            }
        },
    )
}

// ===== 个人信息卡 =====

@Composable
fun ProfileCard(
    nickname: String,
    avatarPath: String,
    jwProfile: JwProfileUi,
    onEditNickname: () -> Unit,
    onAvatarPicked: (String) -> Unit,
    onLogin: () -> Unit,
    onRetry: () -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    GlassCard(modifier = modifier.fillMaxWidth(), padding = 14.dp) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // 头像（点击换照片）+ 昵称，铅笔改昵称
            val qf = LocalQuirkFree.current
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Avatar display and picking are handed to AvatarPickerRow at 60dp; it receives
                // onAvatarPicked, which takes the new path.
                AvatarPickerRow(avatarPath, 60f, onAvatarPicked)
                Spacer(Modifier.width(14.dp))
                // weight(1f) lets the nickname column fill the remaining width and pushes the edit
                // control to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        nickname,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                    if (!qf) {
                        Text(
                            "点头像换照片 · 点 ✏️ 改昵称",
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
                if (qf) {
                    Text(
                        "改昵称",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 13.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable(onClick = onEditNickname)
                            .padding(8.dp, 6.dp),
                    )
                } else {
                    Text(
                        "✏️",
                        fontSize = 20.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .clickable(onClick = onEditNickname)
                            .padding(8.dp, 6.dp),
                    )
                }
            }

            Spacer(Modifier.height(12.dp))
            // This 1dp full-width box tinted with primary at 10% alpha acts as a divider between
            // the profile header and the account section.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)),
            )
            Spacer(Modifier.height(10.dp))

            // NotLoggedIn offers login, Loading shows text with no action, Failed shows the reason
            // with a retry, and Ok lists seven fields followed by a logout button.
            when (jwProfile) {
                is JwProfileUi.NotLoggedIn -> {
                    if (!qf) {
                        Text(
                            "🎓 登录教务账号后自动展示学籍信息（姓名 / 出生日期 / 学校 / 院系 / 班级 / 入学年份 / 学号）",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        Spacer(Modifier.height(8.dp))
                    }
                    GlassButton("去登录 ›", onClick = onLogin)
                }
                is JwProfileUi.Loading -> {
                    Text(
                        "正在登录教务获取学籍信息…",
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                is JwProfileUi.Failed -> {
                    // The reason string is inserted as given, ahead of a fixed hint in
                    // parentheses.
                    Text(
                        "获取失败：${jwProfile.reason}（密码可能已在教务修改）",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(Modifier.height(8.dp))
                    GlassButton("重试", onClick = onRetry)
                }
                is JwProfileUi.Ok -> {
                    // Any blank field still gets a row, because InfoRow shows a dash for it.
                    val s = jwProfile.info
                    InfoRow("姓名", s.name)
                    InfoRow("出生日期", s.birthday)
                    InfoRow("学校", s.school)
                    InfoRow("院系", s.college)
                    InfoRow("班级", s.className)
                    InfoRow("入学年份", s.entranceYear)
                    InfoRow("学号", s.studentId)
                    Spacer(Modifier.height(8.dp))
                    GlassButton(
                        "退出登录",
                        onClick = onLogout,
                        fillWidth = true,
                    )
                }
            }
        }
    }
}

@Composable
fun InfoRow(label: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 64dp label width keeps the values lined up in one column across consecutive
        // rows.
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            modifier = Modifier.width(64.dp),
        )
        // ifBlank also covers whitespace-only values, so a birthday of "" or "  " shows "—".
        Text(
            value.ifBlank { "—" },
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
    }
}

@Composable
fun SettingsGroup(title: String, index: Int = 0, style: SettingsHomeStyle = SettingsHomeStyle.DEFAULT, content: @Composable () -> Unit) {
    // Reading the state value during composition makes the header recompose when the global style
    // changes. The card below uses the style parameter, which defaults to DEFAULT, so a caller
    // that omits it can get a paper header over the fallback card.
    val styleNow = SettingsStyleHolder.styleState.value
    val isPaper = styleNow == SettingsHomeStyle.PAPER
    val isCapsule = styleNow == SettingsHomeStyle.CAPSULE
    // Each group animates in according to its index, keyed by its title.
    Column(modifier = Modifier.staggeredAppear(index, key = title)) {
        if (isPaper || isCapsule) {
            // 纸笔 / 胶囊风格的节标题
            val accent = if (isPaper) currentPaperPalette().accent else rememberCapsulePalette()
                .accent
            // Removes the leading run of characters that are neither letters nor digits, so "🎨 外观"
            // becomes "外观". If nothing is left, the original title is passed to toQuirkFreeText instead.
            val clean = title.replace(Regex("^[^\\p{L}\\p{N}]+"), "")
            val label = toQuirkFreeText(clean.ifBlank { title })
            // Paper headers sit 5dp from the start and capsule headers 10dp, to line up with their
            // respective cards.
            val startPad = if (isPaper) 5.dp else 10.dp
            Text(
                label,
                color = accent,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.3.sp,
                modifier = Modifier.padding(start = startPad, bottom = 9.dp),
            )
        } else {
            // The default header uses the theme's titleMedium with no stripping, so leading
            // symbols in the title stay visible.
            Text(
                toQuirkFreeText(title),
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onBackground,
                modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
            )
        }
        // GLASS, PAPER and CAPSULE each get a dedicated card. Every other value, including
        // DEFAULT, goes to WeChatGroupCard, which receives the style so it can vary further.
        when (style) {
            SettingsHomeStyle.GLASS -> GlassCard(modifier = Modifier.fillMaxWidth(), padding = 6.dp) { Column { content() } }
            SettingsHomeStyle.PAPER -> PaperGroupCard { Column { content() } }
            SettingsHomeStyle.CAPSULE -> CapsuleCard { Column { content() } }
            else -> WeChatGroupCard(style) { Column { content() } }
        }
    }
}
