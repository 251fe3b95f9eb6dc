/*
 * Drives the direct-import paste sheet by kind: kind 0 parses the text held in textState and hides
 * the sheet, while any other kind loads clipboard text into textState and shows the sheet.
 */
package com.example.schedule.ui.imports

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import com.example.schedule.util.Haptics

/** 直接导入：已粘贴文本 → 解析并收起粘贴区；剪贴板文本 → 粘贴区并展开。 */
class PasteAction(private val argument: Any?, private val textState: MutableState<String>, private val sheetVisible: MutableState<Boolean>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val id = argument as ImportViewModel
                Haptics.tapLight()
                val current = textState.value as String
                id.parseText(current)
                sheetVisible.value = false
            }
            else -> {
                // When the clipboard holds no text, the null result becomes an empty string.
                val id = (argument as ClipboardManager).getText()
                    ?.text
                    .orEmpty()
                textState.value = id
                sheetVisible.value = true
            }
        }
    }
}
