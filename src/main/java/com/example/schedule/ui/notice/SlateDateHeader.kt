/*
 * Draws a date-group header row with a relative date label, a secondary date or weekday text, a
 * stretching divider and the number of items in the group.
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.notice.NoticeListItem

// 日期分组标题：相对日期、具体日期或星期、分隔线和条数
internal class SlateDateHeader(val skin: RedesignSkin, val date: String, val items: List<NoticeListItem>) {
    @Composable
    fun LazyItemScope.Content() {
        Row(Modifier.fillMaxWidth().padding(start = 19.dp, top = 13.dp, end = 19.dp, bottom = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(relativeDateLabel(date), color = skin.ink, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                letterSpacing = 0.1.sp)
            Spacer(Modifier.width(7.dp))
            // For today or yesterday, the secondary text is the date's last five characters with
            // '-' turned into '.', so MM-DD becomes MM.DD, followed by the weekday name. Any other
            // date shows only the weekday, because the relative label already names it.
            Text(if (relativeDateLabel(date) == "今天" || relativeDateLabel(date) == "昨天") "${date.takeLast(5).replace('-', '.')} ${toChineseWeekdayName(date)}" else toChineseWeekdayName(date), color = skin.faint,
                fontSize = 7.5.sp, letterSpacing = 0.6.sp)
            // Weight 1 makes this spacer take all the width left between the labels and the count,
            // and the 1dp height with a background turns it into a divider line.
            Spacer(Modifier.weight(1f).padding(horizontal = 7.dp).height(1.dp).background(skin.line, RectangleShape))
            Text("${items.size} 条", color = skin.faint, fontSize = 7.5.sp)
        }
    }
}
