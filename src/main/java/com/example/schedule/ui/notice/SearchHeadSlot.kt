/*
 * Decorates a search field's inner box. While the entered text is empty, a faint single-line
 * placeholder is drawn first. inner is then called in every case, so the real field content is
 * always present.
 */
package com.example.schedule.ui.notice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

private class SearchHeadSlot(private val text: String, private val style: NoticeStyle, private val skin: RedesignSkin) {
    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        if (text.isEmpty()) {
            // The placeholder wording is picked by the style's ordinal, and ordinals other than 3,
            // 4 and 5 share the default text.
            val placeholder = when (style.ordinal) {
                3 -> "\u641c\u7d22\u516c\u544a\u6807\u9898\u3001\u9644\u4ef6\u6216\u5173\u952e\u8bcd"
                4 -> "\u68c0\u7d22\u516c\u544a\u6807\u9898\u3001\u6587\u53f7\u6216\u5173\u952e\u8bcd"
                5 -> "\u641c\u7d22\u5168\u90e8\u516c\u544a\u3001\u9644\u4ef6\u6216\u5173\u952e\u8bcd"
                else -> "\u641c\u7d22\u516c\u544a\u3001\u9644\u4ef6\u6216\u5173\u952e\u8bcd"
            }
            Text(
                text = placeholder,
                color = skin.faint,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        inner()
    }
}
