/*
 * Posts the share through cloudSync in a coroutine and reports via callback: true with a message
 * quoting shareCode, or false with the error.
 */
package com.example.schedule.ui.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun SettingsViewModel.uploadMyShare(
        shareName: String,
        shareCode: String,
        shareNote: String,
        shareTag: String,
        callback: (Boolean, String) -> Unit,
    ) {
        viewModelScope.launch {
            runCatching {
                cloudSync.postScheduleShare(shareName, shareCode, shareNote, shareTag)
            }.onSuccess {
                callback(true, "已发布到云端，好友搜「$shareCode」即可查看")
            }.onFailure {
                // A failure without a message falls back to a fixed network-error text.
                callback(false, "发布失败：${it.message ?: "网络异常"}")
            }
        }
    }
