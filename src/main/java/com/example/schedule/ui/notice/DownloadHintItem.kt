/*
 * Renders a small footnote saying downloads go to the system Downloads folder and that leaving the
 * page doesn't stop transfers, with wording picked per notice style.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.downloadHintItem(style: NoticeStyle, skin: RedesignSkin) {
    // The compact list (SLATE), the coloured columns (PRISM) and the dark quick view (FLASH) get
    // their own wording; every other style, ARCHIVE included, uses the default text.
    val hint = when (style) {
        NoticeStyle.SLATE -> "文件保存在系统「下载」目录。关闭本页不会中断传输，进度可在系统通知栏查看。"
        NoticeStyle.PRISM -> "离开此页不会中断下载，可在系统通知栏查看实时进度；文件保存在系统「下载」目录。"
        NoticeStyle.FLASH -> "文件保存在系统「下载」目录。离开此页不会中断下载，可在通知栏查看实时进度。"
        else -> "文件保存在系统「下载」目录。离开本页不会中断传输，进度可在系统通知栏查看。"
    }
    // Only ARCHIVE adds a thin rectangular border, applied after the outer padding so it sits
    // inside it, with 10.dp more between border and text.
    Text(
        hint,
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 19.dp, vertical = 14.dp)
            .then(if (style == NoticeStyle.ARCHIVE) Modifier.border(.8.dp, skin.lineStrong, RectangleShape).padding(10.dp) else Modifier),
        color = skin.faint,
        fontSize = 7.5.sp,
        lineHeight = 12.sp
    )
}
