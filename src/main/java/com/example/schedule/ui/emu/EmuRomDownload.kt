/*
 * Downloads one NES ROM into the app's private roms folder and reports progress along the way. On
 * success it refreshes the ROM list, on failure it stores an error message, and in every case it
 * removes the entry from the in-progress map.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.arcade.NesLibEntry
import java.io.File

/**
 * 把 ROM 下载到 filesDir/roms：成功后刷新 ROM 列表，失败时写入错误信息，
 * 最后把该条目从下载中状态里移除。
 */
suspend fun downloadNesRom(
    vm: ArcadeViewModel,
    entry: NesLibEntry,
    appContext: Context,
    downloadingState: MutableState<Map<String, Any?>>,
    romFilesState: MutableState<List<String>>,
    errorState: MutableState<String?>,
) {
    val romsDir = File(appContext.filesDir, "roms")
    val target = File(romsDir, entry.file)
    // Canonical paths resolve any .. in the name, so a name like ../x.nes points outside roms and
    // is refused. The added separator also rejects a sibling folder such as roms2.
    if (!target.canonicalPath.startsWith(romsDir.canonicalPath + File.separator)) {
        errorState.value = "下载失败：无效的文件名 ${entry.file}"
        downloadingState.value = downloadingState.value - entry.file
        return
    }
    val result = vm.apiDownloadNesLib(
        entry.file, target
    ) { percent -> downloadingState.value = downloadingState.value + (entry.file to percent) }
    if (result.isSuccess) {
        romFilesState.value = listRomFiles(appContext)
    }
    // This runs separately from the success check, so a failure sets only the message and leaves
    // the ROM list unchanged.
    result.exceptionOrNull()?.let { errorState.value = "下载失败：${it.message}" }
    // remove from map
    val current = downloadingState.value
    // Reached after both success and failure, so the row stops showing as downloading.
    downloadingState.value = current - entry.file
}
