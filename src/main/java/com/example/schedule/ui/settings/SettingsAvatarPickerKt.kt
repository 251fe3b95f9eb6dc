/*
 * Shows the current avatar and, on tap, opens a modal bottom sheet for replacing it.
 * AvatarPickerRow owns the open flag and a gallery launcher, and AvatarPickerSheet loads candidate
 * avatars from GomoViewModel. A random pick, a grid pick or a successful gallery copy each call
 * the caller's onPicked with a string and then close the sheet, while dismissing closes it without
 * a call. The gallery result arrives later through the launcher callback, not through the sheet.
 */
package com.example.schedule.ui.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.util.Haptics

/**
 * 点头像 → bottom sheet 换头像：随机一个、在网格里挑一个，或从相册选一张。
 */
@Composable
fun AvatarPickerRow(
    path: String,
    sizeDp: Float,
    onPicked: (String) -> Unit
) {
    // Captured during composition because the launcher callback runs outside it and still needs a
    // context for the copy.
    val ctx = LocalContext.current
    // Held with remember, so it survives recomposition; the sheet is composed only while this is
    // true.
    val sheetOpen = remember { mutableStateOf(false) }
    // GetContent yields a content Uri, or null when the user backs out, and null leaves the sheet
    // open with nothing picked.
    val pickImage = rememberLauncherForActivityResult(
        androidx.activity.result.contract.ActivityResultContracts.GetContent()
    ) { uri ->
        if (uri != null) {
            // Only a successful copy reports a filename; if copying throws, runCatching swallows
            // it and the sheet stays open so another choice can be made.
            runCatching { com.example.schedule.util.ImagePicker.copyToAvatars(ctx, uri) }
                .onSuccess { filename ->
                    onPicked(filename)
                    // Closing after onPicked matches the order used for picks made inside the
                    // sheet.
                    sheetOpen.value = false
                }
        }
    }
    // The trailing lambda is the tap handler, and its only effect is opening the sheet.
    AvatarView(path, sizeDp) { sheetOpen.value = true }
    if (sheetOpen.value) {
        // onLaunch only starts the system picker; the sheet stays up until the result callback
        // closes it.
        AvatarPickerSheet(
            onDismiss = { sheetOpen.value = false },
            onPicked = { onPicked(it); sheetOpen.value = false },
            onLaunch = { pickImage.launch("image/*") }
        )
    }
}

// 候选头像来自 GomoViewModel 的头像列表，打开时拉取一次。
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AvatarPickerSheet(
    onDismiss: () -> Unit,
    onPicked: (String) -> Unit,
    onLaunch: () -> Unit
) {
    val gomo = hiltViewModel<GomoViewModel>()
    // Starts from the flow's current value, which may be empty until loadAvatars delivers, and
    // empty drives the loading state below.
    val avatarPaths by gomo.avatarsFlow.collectAsStateWithLifecycle()
    // Keyed on Unit, so it runs each time the sheet enters composition, meaning once per opening
    // and not on every recomposition.
    LaunchedEffect(Unit) { gomo.loadAvatars() }
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // navigationBarsPadding keeps the bottom of the content clear of the system navigation
        // bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 20.dp)
        ) {
            Text(
                text = "换头像",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 19.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = "抽象头像来自五子棋 / 校园圈那一套；随手随机一个，或自己挑一张",
                modifier = Modifier.padding(start = 0.dp, top = 4.dp, bottom = 0.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.5.sp
            )
            Spacer(Modifier.height(14.dp))
            // 两个等宽按钮并排
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // 左：从列表里随机一个，列表为空时不可用
                Button(
                    onClick = { onPicked(avatarPaths.random().second) },
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    enabled = avatarPaths.isNotEmpty(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                }
                // 右：从相册选
                OutlinedButton(
                    onClick = { onLaunch() },
                    modifier = Modifier
                        .weight(1f)
                        .height(44.dp),
                    shape = RoundedCornerShape(12.dp)
                ) {
                }
            }
            Spacer(Modifier.height(16.dp))
            // An empty list is treated as still loading, and the random button is disabled in the
            // same case, so random() is never called on an empty list while the gallery button
            // stays usable.
            if (avatarPaths.isEmpty()) {
                // 列表还没到：显示加载态，并提示可直接用相册
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 96.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.size(10.dp))
                    Text(
                        text = "正在加载头像…（网络不通时可直接用相册里的照片）",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                }
            } else {
                // With five columns, twelve avatars lay out as rows of 5, 5 and 2.
                val gridCols = 5
                // The 320dp height cap makes a long list scroll inside the sheet instead of
                // stretching it.
                androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
                    columns = androidx.compose.foundation.lazy.grid.GridCells.Fixed(gridCols),
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 320.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Each entry is a pair whose second element is the avatar path, and that path
                    // also serves as the item key, so every path in the list must be unique
                    // because Compose rejects duplicate keys.
                    items(avatarPaths, key = { it.second }) { entry ->
                        val ap = entry.second
                        Box(
                            modifier = Modifier
                                .clip(CircleShape)
                                .clickable {
                                    // The haptic tap fires before the pick, so the feedback comes
                                    // before onPicked closes the sheet.
                                    Haptics.tapLight()
                                    // The path is passed through unchanged, and the wrapper from
                                    // AvatarPickerRow reports it and then closes the sheet.
                                    onPicked(ap)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            CampusAvatar(ap, 52f, 22)
                        }
                    }
                }
            }
            Spacer(Modifier.height(18.dp))
        }
    }
}
