/*
 * Renders the import screen by switching on the current ImportUiState. Preview shows a list wired
 * to the view model's toggle, confirm and reset. Done and Error each show a modal result dialog,
 * and anything else shows the list of import option cards. The cards do no importing themselves:
 * they set sheet and dialog flags the caller owns, launch the file picker or navigate, so the work
 * happens once the caller reacts to those flags. Reading uiState.value during composition makes
 * the screen recompose on every state change.
 */
package com.example.schedule.ui.imports

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.navigation.Screen

@Composable
internal fun ImportScreenContent(
    padding: PaddingValues,
    vm: ImportViewModel,
    navController: NavController,
    uiState: State<ImportUiState>,
    filePicker: ManagedActivityResultLauncher<Array<String>, Uri?>,
    clipboard: ClipboardManager,
    showSyncSheet: MutableState<Boolean>,
    showVpnSheet: MutableState<Boolean>,
    pasteText: MutableState<String>,
    showPasteDialog: MutableState<Boolean>
) {
    // Binding the value to state lets each branch use the smart-cast subtype's own fields, such as
    // added, skipped, message and source.
    when (val state = uiState.value) {
        is ImportUiState.Preview -> ImportPreviewContent(state, onToggle = vm::toggle, onConfirm = vm::confirmImport, onCancel = vm::reset)
        is ImportUiState.Done -> AlertDialog(
            onDismissRequest = { navController.popBackStack() },
            confirmButton = {},
            dismissButton = {},
            text = {
                Column {
                    Text("导入完成")
                    // Shows the count of imported courses from the Done state.
                    Text("新增 ${state.imported} 条")
                    // The button and dismissing the dialog both pop the back stack, so leaving the
                    // result always closes this screen.
                    TextButton(onClick = { navController.popBackStack() }) { Text("好的") }
                }
            },
            containerColor = Color.White,
            tonalElevation = 0.dp
        )
        is ImportUiState.Error -> AlertDialog(
            onDismissRequest = vm::reset,
            confirmButton = {},
            dismissButton = {},
            text = {
                Column {
                    Text("导入失败")
                    Text(state.message)
                    // Retry and dismissal both call reset, which is the only way out of the error
                    // dialog here.
                    TextButton(onClick = vm::reset) { Text("重试") }
                }
            },
            containerColor = Color.White,
            tonalElevation = 0.dp
        )
        is ImportUiState.Idle, is ImportUiState.Parsing -> Column(
            modifier = Modifier.padding(padding).fillMaxSize().padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Idle and Parsing share the option list, and Parsing only adds a status line naming
            // the source, so the cards stay clickable while parsing runs.
            if (state is ImportUiState.Parsing) Text("正在解析（${state.source}）…", color = MaterialTheme.colorScheme.primary)
            // Only sets the flag; showing the sync sheet is left to the caller.
            ImportOptionCard(Icons.Filled.Sync, "教务一键同步（推荐）", "公网直连 jw.hnit.edu.cn，登录后自动同步全部学期课表并校准开学日期（无需 VPN）", badge = "推荐") { showSyncSheet.value = true }
            ImportOptionCard(Icons.Filled.School, "教务系统导入（学校 VPN）", "登录 vpn.hnit.edu.cn 后自动同步课表（隧道转发阶段二开放，期间可用文件/剪贴板导入）") { showVpnSheet.value = true }
            // The MIME list ends with a wildcard, so the picker also offers files of any type.
            ImportOptionCard(Icons.Filled.Description, "Excel / CSV 文件导入", "选择 .xlsx / .csv 文件解析") { filePicker.launch(arrayOf("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/csv", "text/comma-separated-values", "*/*")) }
            // Clipboard text is copied into pasteText before the dialog opens, and an empty or
            // non-text clipboard yields an empty string instead of null.
            ImportOptionCard(Icons.Filled.ContentPaste, "剪贴板粘贴", "粘贴文本课表，正则自动解析") { pasteText.value = clipboard.getText()?.text ?: ""; showPasteDialog.value = true }
            ImportOptionCard(Icons.Filled.EditNote, "手动添加", "跳转编辑页逐条添加") { navController.navigate(Screen.CourseEdit.createRoute(0L)) }
        }
    }

}
