/*
 * Emits a notice detail's body blocks in order, drawing each one by its kind. Text goes through
 * MarkdownText, images are loaded from their URL with coil at full width with rounded corners, and
 * tables go through NoticeTable, all colored from the skin.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.example.schedule.data.notice.NoticeBlock
import com.example.schedule.data.notice.NoticeDetail

@Composable
internal fun NoticeDetailBody(detail: NoticeDetail, skin: RedesignSkin) {
    // With no blocks, it shows a hint to switch to the web view and returns before the loop.
    if (detail.blocks.isEmpty()) {
        Text(
            "（正文为图片或表格形式，可点右上角切换网页视图查看）",
            color = skin.muted, fontSize = 13.sp,
        )
        return
    }
    detail.blocks.forEachIndexed { i, block ->
        if (i > 0) Spacer(Modifier.height(10.dp))
        when (block) {
            is NoticeBlock.Paragraph -> MarkdownText(block.text, skin.ink)
            is NoticeBlock.Image -> AsyncImage(
                model = block.url,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)),
            )
            is NoticeBlock.Table -> NoticeTable(block, skin.ink, skin.line, skin.muted)
        }
    }
}
