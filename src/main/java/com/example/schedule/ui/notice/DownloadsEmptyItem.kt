/*
 * Shows the placeholder for an empty downloads tab: a title chosen by the selected tab's name,
 * above a fixed hint about tapping an attachment in a notice's details to add it to downloads.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.downloadsEmptyItem(
    tabs: List<String>,
    skin: RedesignSkin,
    tabIndex: MutableIntState
) {
    // An out-of-range index falls back to the first tab, so tabs must be non-empty or first()
    // throws.
    val tabName = if (tabIndex.intValue in tabs.indices) tabs[tabIndex.intValue] else tabs.first()
    // Titles match on the tab's label text, not its index; any label other than the two listed
    // gets the generic empty-history message.
    val title = when (tabName) {
        "进行中" -> "当前没有进行中的下载"
        "已完成" -> "还没有已完成的文件"
        else -> "下载记录是空的"
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 46.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = skin.faint, fontSize = 9.5.sp)
        Text(
            "在公告详情中点击附件即可加入下载",
            modifier = Modifier.padding(top = 4.dp),
            color = skin.faint.copy(alpha = .8f),
            fontSize = 8.5.sp
        )
    }
}
