/*
 * Restores the lobby's saved room id and, when a ROM folder URI was saved, re-imports ROMs from
 * that folder and relists them.
 */
package com.example.schedule.ui.emu

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

// 大厅启动时恢复 SharedPreferences 里持久化的房间号与 ROM 文件夹 URI
fun restoreLobbyState(
    context: Context,
    roomState: MutableState<String?>,
    romsState: MutableState<List<String>>
) {
    // A missing key yields null, which clears any earlier room value.
    roomState.value = context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE)
        .getString("nes_net_room", null)

    val treeUriStr = context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE)
        .getString("nes_tree_uri", null)
    // Without a saved folder URI the ROM list is left unchanged.
    if (treeUriStr != null) {
        val treeUri = Uri.parse(treeUriStr)
        importRomsFromTree(context, treeUri)
        romsState.value = listRomFiles(context)
    }
}
