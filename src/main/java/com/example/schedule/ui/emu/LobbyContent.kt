/*
 * Renders the ROM lobby: a header with folder and single-file import buttons, a hint, and one row
 * per name in romsState. Each row can start single-player play, or online play when roomState
 * holds a room, and has a delete button that rewrites romsState. The caller supplies the import
 * launchers, so it decides what happens with the chosen URIs.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.inkSecondary
import com.example.schedule.ui.theme.inkTertiary

// 大厅主体：支持导入、单人/联机启动、删除三种 ROM 操作
@Composable
fun LobbyContent(
    skin: SkinSpec,
    folderLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    fileLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    romsState: MutableState<List<String>>,
    navController: NavController,
    context: Context,
    roomState: MutableState<String?>
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("我的 ROM 库", color = skin.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The weighted spacer takes all free width, which pushes both import buttons to the
            // right edge.
            Spacer(Modifier.weight(1f))
            // 选择 ROM 文件夹
            Text(
                "📁 选文件夹",
                color = inkSecondary(),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { folderLauncher.launch(null) }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
            Spacer(Modifier.size(4.dp))
            // The file picker opens with the wildcard MIME type, so any file can be chosen,
            // including .nes files that have no registered type. The folder picker is launched
            // with no initial location.
            Text(
                "＋ 单选文件",
                color = MaterialTheme.colorScheme.primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .clickable { fileLauncher.launch(arrayOf("*/*")) }
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
        // The hint is always shown, even when the list is empty.
        Text(
            "选一次 ROM 文件夹（持久授权），以后新 ROM 放进去自动入库；ROM 请使用你自己备份的 .nes 文件",
            color = skin.textNote,
            fontSize = 11.sp,
            modifier = Modifier.padding(top = 4.dp, bottom = 10.dp)
        )

        // An empty list shows only a centered placeholder instead of rows.
        if (romsState.value.isEmpty()) {
            Text("还没有 ROM\n点右上角「从手机选择」导入 .nes 文件", color = skin.textNote, fontSize = 12.sp, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp))
        } else {
            // Rows are emitted in list order without keys, and each row captures its own name for
            // its click handlers.
            romsState.value.forEach { name ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("🎮", fontSize = 16.sp)
                    Spacer(Modifier.size(8.dp))
                    // Only an exact lowercase ".nes" ending is dropped, so "Game.NES" is shown
                    // unchanged. Long names are cut to a single line.
                    Text(
                        name.removeSuffix(".nes"), color = skin.textPrimary, fontSize = 14.sp,
                        maxLines = 1,
                        modifier = Modifier.weight(1f)
                    )
                    // The raw file name goes straight into the route, with no room.
                    Text(
                        "单人玩", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { navController.navigate("nesNative/$name") }
                            .padding(horizontal = 8.dp, vertical = 6.dp)
                    )
                    // The online button appears only when a room id is saved.
                    if (roomState.value != null) {
                        Spacer(Modifier.size(4.dp))
                        Text(
                            "联机", color = inkSecondary(), fontSize = 12.sp,
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // URL encoding keeps characters such as '/' or spaces from
                                    // splitting the route; for example, "My Game.nes" becomes
                                    // "My+Game.nes".
                                    val enc = java.net.URLEncoder.encode(name, "UTF-8")
                                    navController.navigate("nesNative/$enc?roomId=${roomState.value}")
                                }
                                .padding(horizontal = 8.dp, vertical = 6.dp)
                        )
                    }
                    // 删除按钮
                    Spacer(Modifier.size(4.dp))
                    // Deleting filters only the in-memory list and drops every entry equal to this
                    // name, so duplicates go together. Assigning the new list instance triggers
                    // recomposition.
                    Text(
                        "✕",
                        color = inkTertiary(),
                        fontSize = 12.sp,
                        modifier = Modifier
                            .clip(RoundedCornerShape(8.dp))
                            .clickable {
                                // 从列表移除
                                romsState.value = romsState.value.filter { it != name }
                            }
                            .padding(horizontal = 6.dp, vertical = 6.dp)
                    )
                }
            }
        }
    }
}
