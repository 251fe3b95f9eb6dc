/*
 * Builds a small caption from the hub state: the book name and label, the word total and the parse
 * time in milliseconds, followed by fixed source and review-algorithm credits, all shown as one
 * muted text block.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun LazyItemScope.TwHubStatsText(
    state: State<TwHubUi>
) {
    // Each read of state.value subscribes this composable, so a change to book, total or loadMs
    // rebuilds the whole string.
    val stringBuilder = StringBuilder()
    stringBuilder.append("词书：")
    stringBuilder.append(state.value.book.name)
    stringBuilder.append(" · ")
    stringBuilder.append(state.value.book.label)
    stringBuilder.append(" · ")
    stringBuilder.append(state.value.total)
    stringBuilder.append(" 词 · 解析 ")
    stringBuilder.append(state.value.loadMs)
    stringBuilder.append(" ms\n")
    stringBuilder.append(
        "\u8bcd\u5e93\u6765\u6e90：TypeWords CET-4 / Qwerty Learner（GPL-3.0）\n" +
            "\u590d\u4e60算法：FSRS-6（与上游 ts-fsrs 默认权重一致）"
    )
    Text(
        text = stringBuilder.toString(),
        modifier = Modifier.padding(horizontal = 22.dp, vertical = 14.dp),
        color = TwColors.highlightColor(),
        fontSize = 10.5.sp,
        lineHeight = 15.sp
    )
}
