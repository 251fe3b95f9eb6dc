/*
 * Writes a user message for a crash-deletion result: success reports the crash deleted, and
 * failure asks the user to retry.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState

internal class DeleteResultHandler(private val messageState: MutableState<String>) : (Boolean) -> Unit {

    override fun invoke(ok: Boolean) {
        val message = if (ok) "已删除该条崩溃" else "操作失败，请重试"
        messageState.value = message
    }
}
