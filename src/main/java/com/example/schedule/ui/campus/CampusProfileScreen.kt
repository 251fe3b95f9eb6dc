/*
 * Renders the campus profile page: a top bar with a back button over a scrolling list of three
 * cards (identity with stats, the anonymous-mode switch, and syncing the academic-system name),
 * plus a nickname edit dialog. Identity and the stats triple come from CampusViewModel, while
 * settings and a status message come from CampusProfileViewModel. All of these are collected as
 * lifecycle-aware state, so the UI recomposes whenever a flow emits. User actions go back to the
 * view models as calls: toggleAnonymous, generateAlias, syncName and saveNickname. The dialog's
 * visibility and draft text are local remembered state, and the draft is seeded from the current
 * name just before the dialog opens.
 */
package com.example.schedule.ui.campus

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.components.skinSwitch
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Both view models default to hiltViewModel() instances, so a caller normally passes only the
 * NavController and can inject other instances when needed.
 */
@Composable
fun CampusProfileScreen(
    navController: NavController,
    profileViewModel: CampusProfileViewModel = hiltViewModel(),
    viewModel: CampusViewModel = hiltViewModel(),
) {
    // Identity is read without null checks, so identityFlow must always hold a value; its avatar,
    // name and anonymous flag drive the header and the badge.
    val identity by viewModel.identity.collectAsStateWithLifecycle()
    // Settings is nullable and every read goes through ?., so before it loads the switch shows as
    // off and the account counts as unbound.
    val settings by profileViewModel.settingsFlow.collectAsStateWithLifecycle()
    // Status is a plain string, and a blank value means no message is shown under the sync button.
    val status by profileViewModel.statusFlow.collectAsStateWithLifecycle()
    val posts by viewModel.posts.collectAsStateWithLifecycle()
    // This uses remember rather than rememberSaveable, so the dialog flag and draft survive
    // recomposition but are reset when the composable leaves composition.
    var showEditDialog by remember { mutableStateOf(false) }

    // The edit icon overwrites the draft with identity.name each time it opens the dialog, so text
    // from a cancelled edit does not carry over.
    var draftName by remember { mutableStateOf("") }
    // The triple's first, second and third values fill the post, likes-received and comments-sent
    // counters, in that order.
    val triple by viewModel.tripleFlow.collectAsStateWithLifecycle()
    // 昵称变化时重新加载统计数据
    LaunchedEffect(identity.name) { viewModel.loadStats(identity.name) }

    // This is true only when jwStudentId is present and not blank; null settings give
    // isNullOrBlank() == true, so bound is false. It changes only the subtitle text, because the
    // sync button is enabled either way.
    val bound = !settings?.jwStudentId.isNullOrBlank()
    // The same list state goes to both the LazyColumn and the scrollbar modifier, so the bar
    // follows the list's scroll position.
    val scrollState = rememberLazyListState()

    // The top bar sits outside the LazyColumn, so it stays fixed while the list scrolls underneath
    // it.
    Column(Modifier.fillMaxSize()) {
        GlassTopBar(
            title = "我的主页",
            leadingContent = {
                IconButton(onClick = { navController.popBackStack() }) {
                    // The back icon has no content description; pressing it pops the current
                    // back-stack entry.
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            },
        )
        // weight(1f) lets the list take all the height left below the top bar in the parent
        // Column.
        LazyColumn(
            state = scrollState,
            modifier = Modifier.weight(1f).fillMaxWidth()
                .overscrollBounce()
                .verticalScrollBarLazy(scrollState, MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f)),
            contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // ★ 个人信息卡（渐变圆形头像 + 统计行 + 分隔线）
            item {
                // This is the identity card: an avatar row on top, then a row of stats below.
                GlassCard(Modifier.fillMaxWidth(), cornerRadius = 22.dp) {
                    Column(Modifier.fillMaxWidth()) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // 渐变圆形头像
                            Box(
                                Modifier.size(64.dp).clip(RoundedCornerShape(50)).background(skinGradient()),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The avatar is drawn as a text glyph inside a 64dp circle
                                // (RoundedCornerShape(50) means a 50 percent corner radius). The
                                // bottom padding lifts it slightly off centre.
                                Text(
                                    identity.avatar,
                                    fontSize = 30.sp,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.padding(bottom = 4.dp),
                                )
                            }
                            Spacer(Modifier.width(14.dp))
                            Column(Modifier.weight(1f)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    // weight(1f, fill = false) lets a long name shrink and
                                    // ellipsize without stretching a short one, so the badge
                                    // always sits right after the name.
                                    Text(
                                        identity.name,
                                        modifier = Modifier.weight(1f, fill = false),
                                        fontSize = 17.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                    )
                                    Spacer(Modifier.width(8.dp))
                                    // The badge reflects identity.anonymous, not the settings
                                    // switch, so it updates only once the identity flow emits.
                                    Text(
                                        if (identity.anonymous) toQuirkFreeText("🎭 匿名") else toQuirkFreeText("🙋 真实"),
                                        fontSize = 10.sp, color = MaterialTheme.colorScheme.primary,
                                        modifier = Modifier.clip(RoundedCornerShape(8.dp))
                                            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f))
                                            .padding(horizontal = 6.dp, vertical = 2.dp),
                                    )
                                }
                                Spacer(Modifier.height(3.dp))
                                // 学校信息
                                Text("湖南工学院 · ${if (identity.anonymous) "匿名身份圈内生效" else "真实身份"}",
                                    fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            // 编辑按钮：打开修改昵称弹窗
                            Text(
                                "✏️",
                                modifier = Modifier.size(36.dp).clip(RoundedCornerShape(10.dp))
                                    .tapClickable {
                                        // The current name is copied into the draft before the
                                        // dialog is shown, so the text field opens pre-filled.
                                        draftName = identity.name
                                        showEditDialog = true
                                    }
                                    .padding(6.dp),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 18.sp,
                            )
                        }

                        // "我的"页面数据看板：三段等分，竖线分隔
                        Spacer(Modifier.height(16.dp))
                        // Three equal-weight columns are separated by fixed-height dividers; the
                        // counters are turned into text with string templates.
                        Row(Modifier.fillMaxWidth()) {
                            CampusStatItem("${triple.first}", "动态", Modifier.weight(1f))
                            VerticalDivider()
                            CampusStatItem("${triple.second}", "收到赞", Modifier.weight(1f))
                            VerticalDivider()
                            CampusStatItem("${triple.third}", "发出评论", Modifier.weight(1f))
                        }
                    }
                }
            }

            // 匿名模式
            item {
                // This card holds the anonymous-mode switch and, when the mode is on, the current
                // alias.
                GlassCard(Modifier.fillMaxWidth(), cornerRadius = 20.dp, highlighted = true) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(toQuirkFreeText("🎭 圈内匿名模式"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                                Text("开启后圈内发帖与评论使用随机昵称和固定头像，不显示你的真实昵称",
                                    fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }

                            Spacer(Modifier.width(10.dp))

                            // The switch is checked only when campusAnonymous is exactly true. A
                            // change is sent to the view model, and the switch moves only after
                            // settingsFlow emits the new value.
                            skinSwitch(
                                checked = settings?.campusAnonymous == true,
                                onCheckedChange = { profileViewModel.setAnonymous(it) },
                            )
                        }

                        // The alias row appears only in anonymous mode and shows the same identity
                        // avatar and name as the header.
                        if (settings?.campusAnonymous == true) {
                            Spacer(Modifier.height(10.dp))
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(Modifier.size(30.dp).clip(RoundedCornerShape(50)).background(skinGradient()), contentAlignment = Alignment.Center) { CampusAvatar(identity.avatar, 30f, 14) }
                                Spacer(Modifier.width(8.dp))
                                Text(identity.name, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                                Spacer(Modifier.weight(1f))
                                // Asking for a new alias changes identity.name once the flow
                                // emits, and that re-runs the LaunchedEffect keyed on the name, so
                                // the stats reload for the new alias.
                                Text(toQuirkFreeText("🎲 换一个"), fontSize = 13.sp, fontWeight = FontWeight.Medium, color = MaterialTheme.colorScheme.primary, modifier = Modifier.clip(RoundedCornerShape(10.dp)).tapClickable { viewModel.regenerateAlias() }.padding(horizontal = 6.dp, vertical = 4.dp))
                            }
                        }
                    }
                }
            }

            // 同步教务姓名
            item {
                // This card triggers a name sync from the academic system; the result comes back
                // as text through statusFlow, not as a return value.
                GlassCard(Modifier.fillMaxWidth(), cornerRadius = 20.dp, highlighted = true) {
                    Column {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(toQuirkFreeText("🎓"), fontSize = 20.sp)
                            Spacer(Modifier.width(10.dp))
                            Column(Modifier.weight(1f)) {
                                Text("同步教务个人信息", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                                Text(
                                    if (bound) "已绑定教务账号 · 同步真实姓名为昵称"
                                    else "未绑定教务账号（先在「成绩」页登录一次）",
                                    fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                        Spacer(Modifier.height(10.dp))
                        // The sync button is always enabled, even when unbound; any outcome
                        // appears in the status line below it.
                        GlassButton(
                            text = toQuirkFreeText("🔄 同步教务姓名"),
                            onClick = { profileViewModel.syncNicknameFromJw() },
                            fillWidth = true,
                        )
                        // The status line is shown only when the status is not blank, and it
                        // passes through toQuirkFreeText like the other emoji labels.
                        if (status.isNotBlank()) {
                            Spacer(Modifier.height(8.dp))
                            Text(
                                toQuirkFreeText(status),
                                fontSize = 12.sp,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                    }
                }
            }
        }

        // 修改昵称弹窗
        if (showEditDialog) {
            // The confirm and dismiss slots are empty, and the container is transparent with zero
            // elevation, so only the GlassCard in the text slot is visible, with its own Cancel
            // and Save buttons. Tapping outside the dialog closes it without saving.
            AlertDialog(
                onDismissRequest = { showEditDialog = false },
                confirmButton = {},
                dismissButton = {},
                text = {
                    GlassCard(Modifier.fillMaxWidth(), pill = true) {
                        Column(Modifier.fillMaxWidth()) {
                            Text("修改昵称", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
                            Spacer(Modifier.height(10.dp))
                            GlassTextField(
                                value = draftName,
                                onValueChange = { draftName = it },
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = { Text("新昵称") },
                                singleLine = true,
                            )
                            Spacer(Modifier.height(12.dp))
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                                // Cancel only hides the dialog; the draft is replaced the next
                                // time the edit icon is tapped.
                                TextButton(onClick = { showEditDialog = false }) { Text("取消") }
                                Spacer(Modifier.width(8.dp))
                                // Save is disabled while the draft is empty or whitespace only. It
                                // passes the draft as typed, untrimmed, and closes the dialog at
                                // once without waiting for the save to finish.
                                GlassButton(
                                    text = "保存",
                                    onClick = {
                                        profileViewModel.rename(draftName)
                                        showEditDialog = false
                                    },
                                    enabled = draftName.isNotBlank(),
                                )
                            }
                        }
                    }
                },
                containerColor = Color.Transparent,
                tonalElevation = 0.dp,
            )
        }
    }
}

/**
 * Shows a bold primary-coloured value over a small muted label, centred within whatever weight the
 * caller passes in.
 */
@Composable
private fun CampusStatItem(value: String, label: String, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontSize = 18.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
        Text(label, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * A 1dp line at a fixed 26dp height in onSurface at 10 percent alpha; it does not stretch to the
 * height of the row around it.
 */
@Composable
private fun VerticalDivider() {
    Box(Modifier.width(1.dp).height(26.dp).background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)))
}
