/*
 * The NES emulator lobby (route emuLobby): the built-in ROMs from the app's assets, the player's
 * own .nes files (imported from a chosen folder into filesDir/roms, whose address is kept so the
 * folder is read again next time), the server's ROM library with downloads, and a net-play room
 * (create or join by number, kept in the "nes_emu" preferences). Tapping a ROM opens it in
 * nesNative/{romName}, with the room id when one is held.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.arcade.NesLibEntry
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The ROMs shipped in assets/nes/roms, with their display names. */
private val builtInRoms = listOf("lj65.nes" to "LJ65 · 俄罗斯方块", "croom.nes" to "Concentration Room · 翻牌配对")

/**
 * All lobby state lives in remembered holders inside this composable, so it is rebuilt each time
 * the route is entered; the holders are passed by reference to the helper functions, which write
 * their results back into them.
 */
@Composable
fun EmuLobbyScreen(
    navController: NavController,
    viewModel: ArcadeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The first list is read from filesDir/roms synchronously during the first composition; after
    // that the whole list is replaced, for example once a folder import finishes.
    val myRoms = remember { mutableStateOf(listRomFiles(context)) }
    val library = remember { mutableStateOf<List<NesLibEntry>>(emptyList()) }
    val libraryLoading = remember { mutableStateOf(true) }
    // Maps a library file name to its shown progress; an entry being present means a download is
    // in flight, and its absence lets a tap start one.
    val downloading = remember { mutableStateOf<Map<String, Any?>>(emptyMap()) }
    val error = remember { mutableStateOf<String?>(null) }
    // Null means no room is held, which makes open() navigate without a roomId query.
    val roomId = remember { mutableStateOf<String?>(null) }
    val roomCode = remember { mutableStateOf("") }
    val joining = remember { mutableStateOf(false) }
    // True while a create or join call is running; it disables both room buttons so a second
    // request cannot start on top of the first.
    val busy = remember { mutableStateOf(false) }
    val isHost = remember { mutableStateOf(false) }

    // Runs once per entry into the composition: the restore step finishes on the IO dispatcher
    // first, and only then does the library load begin, since both calls run in order in one
    // coroutine.
    LaunchedEffect(Unit) {
        withContext(Dispatchers.IO) { restoreLobbyState(context, roomId, myRoms) }
        loadRomLibrary(viewModel, library, error, libraryLoading)
    }
    // Keyed on the room id, so each change cancels the running poll and starts a new one with the
    // new value, including when the value becomes null.
    LaunchedEffect(roomId.value) { pollNetRoom(viewModel, roomId, isHost, context) }

    // The system folder picker returns null when the user backs out, and then nothing is stored or
    // imported.
    val pickFolder = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri != null) {
            // A persistable read grant lets the tree be opened again after the app restarts;
            // runCatching keeps a refused grant from stopping the import that follows.
            runCatching {
                context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The tree address is saved under "nes_tree_uri" in the same "nes_emu" file that holds
            // the net room; apply writes it in the background.
            context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE).edit().putString("nes_tree_uri", uri.toString()).apply()
            // Copying runs on the IO dispatcher, and the list is read again only after it returns,
            // back on the scope's own dispatcher, so the new files appear in one update.
            scope.launch {
                withContext(Dispatchers.IO) { importRomsFromTree(context, uri) }
                myRoms.value = listRomFiles(context)
            }
        }
    }

    // For example, rom "lj65.nes" with room "123" navigates to "nesNative/lj65.nes?roomId=123";
    // with no room it is just "nesNative/lj65.nes".
    fun open(rom: String) {
        val room = roomId.value
        navController.navigate(if (room != null) "nesNative/$rom?roomId=$room" else "nesNative/$rom")
    }

    Column(Modifier.fillMaxSize().padding(horizontal = 20.dp)) {
        Row(Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "‹",
                modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable { navController.popBackStack() }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(8.dp))
            Text("原版街机 · 模拟器", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item { Text("内置游戏", fontWeight = FontWeight.Bold) }
            // Each pair is destructured into the asset file and its display name; the file name
            // also serves as the row's subtitle.
            items(builtInRoms) { (file, name) -> RomRow(name, file) { open(file) } }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("我的 ROM", fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    OutlinedButton(onClick = { pickFolder.launch(null) }) { Text("导入 .nes 文件夹") }
                }
            }
            if (myRoms.value.isEmpty()) item { Text("还没有导入的 ROM", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp) }
            // The title drops a trailing ".nes", but removeSuffix is case-sensitive, so a file
            // named "GAME.NES" keeps its suffix even though listRomFiles accepted it.
            items(myRoms.value) { file -> RomRow(file.removeSuffix(".nes"), file) { open(file) } }
            item { Text("服务器游戏库", fontWeight = FontWeight.Bold) }
            if (libraryLoading.value) item { Text("加载中…", fontSize = 13.sp) }
            // Items are keyed by file name, so the library must not list two entries with the same
            // file.
            items(library.value, key = { it.file }) { entry ->
                val progress = downloading.value[entry.file]
                // Ownership is an exact, case-sensitive match of the library file name against the
                // names found in filesDir/roms.
                val owned = entry.file in myRoms.value
                RomRow(entry.name.ifBlank { entry.file }, if (progress != null) "下载中 $progress%" else entry.desc) {
                    // Three cases: an owned ROM opens, an unowned one with no download starts one,
                    // and a tap during a download matches no branch and does nothing.
                    when {
                        owned -> open(entry.file)
                        progress == null -> {
                            // The entry is marked with progress 0 before the coroutine starts, so
                            // a second tap already sees a download in flight and the row shows
                            // "下载中 0%" at once.
                            downloading.value = downloading.value + (entry.file to 0)
                            // The download gets the application context together with the holders
                            // for progress, the local ROM list and the error text.
                            scope.launch { downloadNesRom(viewModel, entry, context.applicationContext, downloading, myRoms, error) }
                        }
                    }
                }
            }
            item { Text("联机房间", fontWeight = FontWeight.Bold) }
            item {
                Column {
                    Text(
                        roomId.value?.let { "房间 $it" + if (isHost.value) " · 你是房主" else "" } ?: "未加入房间",
                        fontSize = 13.sp,
                    )
                    OutlinedTextField(
                        value = roomCode.value,
                        onValueChange = { roomCode.value = it },
                        label = { Text("房间号") },
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Creating needs no room number; the trimmed text, possibly empty, goes to
                        // the server with the "NES" tag.
                        Button(enabled = !busy.value, onClick = {
                            busy.value = true
                            scope.launch {
                                viewModel.apiCreateRoom(roomCode.value.trim(), "NES")
                                    .onSuccess { room ->
                                        roomId.value = room.roomId
                                        isHost.value = true
                                        // The new room id is written under "nes_net_room" so it is
                                        // in the preferences on the next visit; in the code here,
                                        // only creating writes this key.
                                        context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE).edit().putString("nes_net_room", room.roomId).apply()
                                    }
                                    .onFailure { error.value = it.message ?: "创建房间失败" }
                                // busy is cleared after either outcome, which enables both buttons
                                // again.
                                busy.value = false
                            }
                        }) { Text("创建") }
                        // Joining needs a non-blank number; this handler only sets busy and
                        // joining, and the coroutine object receives both holders along with the
                        // room id and error holders.
                        Button(enabled = !busy.value && roomCode.value.isNotBlank(), onClick = {
                            busy.value = true
                            joining.value = true
                            scope.launch { JoinRoomCoroutine(viewModel, roomCode, context, roomId, joining, error, busy).run() }
                        }) { Text("加入") }
                    }
                }
            }
            error.value?.let { item { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp) } }
            item { Text("ROM 版权归原作者所有，请只导入你有权使用的游戏。", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp) }
            item { Spacer(Modifier.height(16.dp)) }
        }
    }
}

/**
 * The subtitle line is left out when blank, as with a library entry that has an empty description.
 */
@Composable
private fun RomRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
            .clickable(onClick = onClick).padding(12.dp),
    ) {
        Text(title, fontWeight = FontWeight.Medium)
        if (subtitle.isNotBlank()) Text(subtitle, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/** The .nes files in filesDir/roms, by name. */
fun listRomFiles(context: Context): List<String> =
    File(context.filesDir, "roms").listFiles { f -> f.isFile && f.name.endsWith(".nes", ignoreCase = true) }
        ?.map { it.name }?.sorted().orEmpty()

/** Copies the .nes files at the top of the chosen folder [treeUri] into filesDir/roms. */
fun importRomsFromTree(context: Context, treeUri: Uri) {
    // mkdirs makes sure the target folder exists and does nothing when it already does.
    val dir = File(context.filesDir, "roms").apply { mkdirs() }
    // Builds the child list of the tree's root document only, so .nes files in subfolders are not
    // imported.
    val children = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri))
    // One runCatching wraps the whole walk, so the first failing file ends the import and files
    // copied before it stay in place.
    runCatching {
        context.contentResolver.query(
            children,
            arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME),
            null, null, null,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 1 is the display name and 0 the
                // document id; a row with no name is skipped.
                val name = cursor.getString(1) ?: continue
                // A display name with a '/' would make File(dir, name) point below the roms
                // folder, so such names are skipped along with anything not ending in ".nes" in
                // any letter case.
                if (!name.endsWith(".nes", ignoreCase = true) || name.contains('/')) continue
                val uri = DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0))
                // A file already in roms with the same name is overwritten; a null stream skips
                // that document without notice.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    File(dir, name).outputStream().use { input.copyTo(it) }
                }
            }
        }
    }.onFailure { e ->
        val appContext = context.applicationContext
        // This function runs on an IO thread, so the toast is posted to the main looper, using the
        // application context captured above.
        Handler(Looper.getMainLooper()).post {
            // Falls back to the exception's class name when the exception carries no message.
            Toast.makeText(appContext, "导入 ROM 失败：" + (e.message ?: e.javaClass.simpleName), Toast.LENGTH_LONG).show()
        }
    }
}
