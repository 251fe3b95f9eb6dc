/*
 * Draws a section header row. It shows a large label from dayOfMonthLabel(deptName), then month
 * and weekday names derived from deptName, a 1 dp rule across the remaining width, and the number
 * of feeds followed by 件.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.NoticeListItem

@Composable
internal fun LazyItemScope.DeptHeaderItem(
    skin: RedesignSkin,
    deptName: String,
    feeds: List<NoticeListItem>,
) {
    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(start = 19.dp, end = 19.dp, top = 14.dp, bottom = 5.dp)) {
        Text(dayOfMonthLabel(deptName), color = skin.ink, fontSize = 15.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.2.sp)
        Spacer(Modifier.width(8.dp))
        Text("${toChineseMonthName(deptName)} · ${toChineseWeekdayName(deptName)}", color = skin.inkSoft, fontSize = 9.5.sp, fontFamily = FontFamily.Serif, letterSpacing = 0.6.sp)
        Spacer(Modifier.weight(1f).padding(horizontal = 8.dp).height(1.dp).background(skin.line))
        // The count is feeds.size, so an empty list shows 0 件.
        Text("${feeds.size} 件", color = skin.faint, fontSize = 7.5.sp, letterSpacing = 0.8.sp)
    }
}
