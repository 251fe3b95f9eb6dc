/*
 * Draws the list's footer status line, showing exactly one message chosen from the loading flag,
 * the error text and hasMore.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 列表底部状态行：加载中、出错后可点击重试、已加载全部，或提示继续上滑加载。
 */
internal class RedesignFooter(val loading: Boolean,
    val skin: RedesignSkin,
    val statusText: String?,
    val onRetry: () -> Unit,
    val hasMore: Boolean,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            Modifier.fillMaxWidth().padding(vertical = 14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The branch order sets priority: loading hides any error, and an error hides the
            // end-of-list and load-more messages. For example, loading=true with statusText set
            // shows only the loading text, and hasMore=false with no error shows the end-of-list
            // line.
            when {
                loading -> Text("加载中…", color = skin.faint, fontSize = 10.5.sp)
                // Only the error message is clickable; it calls onRetry through
                // clickableNoIndication.
                statusText != null -> Text(
                    "$statusText · 上滑重试",
                    Modifier.clickableNoIndication(onRetry),
                    color = skin.muted,
                    fontSize = 10.5.sp,
                )
                !hasMore -> Text("— 已加载全部 —", color = skin.faint, fontSize = 10.5.sp)
                else -> Text("上滑加载更多", color = skin.faint, fontSize = 10.5.sp)
            }
        }
    }
}
