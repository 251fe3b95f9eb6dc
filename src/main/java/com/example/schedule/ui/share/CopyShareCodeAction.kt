/*
 * Copies a formatted share code to the clipboard on click, with light haptic feedback before and a
 * short toast after.
 */
package com.example.schedule.ui.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

/** 复制分享码到剪贴板. */
class CopyShareCodeAction(
    private val context: Context,
    private val textFormatter: (ShareUiState) -> String,
    private val shareUiState: ShareUiState,
    private val inputState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        Haptics.tapLight()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The input is read at click time and merged through withMyName, so edits made after
        // construction appear in the copied text.
        val state = ShareUiState.withMyName(shareUiState, inputState.value)
        // The formatter receives the merged state, not the original shareUiState.
        val text = textFormatter(state)
        clipboard.setPrimaryClip(ClipData.newPlainText("schedule_share_code", text))
        Toast.makeText(context, "分享码已复制，发给对方粘贴导入", Toast.LENGTH_SHORT).show()
    }
}
