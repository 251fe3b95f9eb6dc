/*
 * Holds the state of the notice list's placeholder row and draws it through content, which a lazy
 * list runs as an item. The three views are exclusive and checked in order: loading wins, then a
 * non-null message selects the error view, and only otherwise is the empty view shown. All inputs
 * are fixed at construction, so a changed state needs a new instance.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.noRippleClickable

// List item shown in place of notices: loading text, an error with a retry action, or an empty-state message.
class EmptyBlockLambda(
    private val loading: Boolean,
    private val contentColor: Color,
    private val message: String?,
    private val onRetry: () -> Unit,
    private val retryColor: Color,
    private val emptyReason: Int,
    private val serifTitle: Boolean,
) {
    /**
     * The fixed 220 dp box keeps the placeholder the same height in every state, with its content
     * centered.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxWidth().height(220.dp),
            contentAlignment = Alignment.Center,
        ) {
            if (loading) {
                Text(text = "加载中…", color = contentColor, fontSize = 12.sp)
            } else {
                // Copying the property into a local lets the null check below smart-cast it to
                // String.
                val message = message
                if (message != null) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(text = message, color = contentColor, fontSize = 12.sp)
                        // Only this retry label invokes onRetry; the message above is not
                        // clickable.
                        Text(
                            text = "点此重试",
                            color = retryColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .noRippleClickable(onRetry),
                        )
                    }
                } else {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // Codes 0 and 2 get their own titles; any other value, such as 1 or a
                        // negative code, falls to the generic one.
                        val title = when (emptyReason) {
                            0 -> "这一栏今天很安静"
                            2 -> "暂无最新公告"
                            else -> "暂无更新"
                        }
                        Text(
                            text = title,
                            color = contentColor,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = if (serifTitle) FontFamily.Serif else FontFamily.Default,
                        )
                        // The hint uses the same color at 75% alpha so it reads as secondary to
                        // the title.
                        Text(
                            text = "下拉刷新，或切换其他栏目看看",
                            color = contentColor.copy(alpha = 0.75f),
                            fontSize = 10.5.sp,
                            modifier = Modifier.padding(top = 5.dp),
                        )
                    }
                }
            }
        }
    }
}
