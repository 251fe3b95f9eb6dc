/*
 * Holds composable lambdas as fields of one object, so each block is allocated once and the same
 * instance reaches callers on every recomposition. Two build larger content: a row with an icon
 * tile, title, subtitle and trailing chevron, and a column with a heading and a step-by-step hint.
 * The rest are short text blocks, several taking a RowScope receiver so they fit row-scoped
 * content slots. None holds state; they read only MaterialTheme, so colours and typography follow
 * the caller's theme.
 */
package com.example.schedule.ui.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.theme.inkTertiary
import com.example.schedule.ui.theme.toQuirkFreeText

/** 可组合 lambda 的单例。 */
internal object ComposableSingletonsShareScreenKt {
    /**
     * The icon tile is fixed at 48 dp and the text column takes weight 1f, so long text shrinks
     * the column instead of pushing the › off the row.
     */
    val content1: @Composable () -> Unit = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clip comes before background, so the 12% primary tint is painted inside the 14
                // dp rounded corners rather than as a square.
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.12f), RectangleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null contentDescription gives the icon no spoken label, and the title next
                    // to it carries the meaning.
                    Icon(
                        Icons.Filled.QrCodeScanner,
                        contentDescription = null,
                        modifier = Modifier.size(26.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        "添加好友课表",
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // The subtitle is capped at two lines with an ellipsis, so the row height
                    // stays bounded when the text wraps.
                    Text(
                        "扫码 · 相册截图 · 粘贴分享码 · 昵称查找",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
                // The chevron uses primary, matching the icon tint.
                Text("›", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleLarge)
            }
    }

    /**
     * spacedBy(4.dp) adds 4 dp only between the heading and the hint, with none above or below.
     */
    val content2: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                Text(
                    toQuirkFreeText(toQuirkFreeText("还没有好友课表 🤝")),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleSmall,
                )
                // The hint has no maxLines, so it wraps to as many lines as the width needs.
                Text(
                    "三步开约：① 把你的二维码/分享码发给同学 → ② TA 扫码或复制添加 → ③ 点进 TA 看「共同空闲」，挑一节一起去自习",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
    }

    val content3: @Composable () -> Unit = {
    }

    val content4: @Composable () -> Unit = {
    }

    val content5: @Composable RowScope.() -> Unit = {
            Text("取消")
    }

    /**
     * Matches the delete label in the friend detail singletons: inkTertiary colour with weight V.
     */
    val content6: @Composable RowScope.() -> Unit = {
            Text(
                "删除",
                color = inkTertiary(),
                fontWeight = FontWeight.SemiBold,
            )
    }

    val content7: @Composable () -> Unit = {
    }

    val content8: @Composable () -> Unit = {
    }

    /**
     * Drawn at 13 sp, the same size as the text in content11.
     */
    val content9: @Composable () -> Unit = {
                Text("SCH1:…", fontSize = 13.sp)
            }

    val content10: @Composable RowScope.() -> Unit = {
            Text("取消")
    }

    val content11: @Composable () -> Unit = {
                    Text("输入对方的共享昵称", fontSize = 13.sp)
    }

    val content12: @Composable RowScope.() -> Unit = {
                    Text("取消")
    }

    val content13: @Composable () -> Unit = {
    }

    val content14: @Composable () -> Unit = {
    }

    val content15: @Composable () -> Unit = {
            Text("你的昵称（对方看到的名字）")
    }

    /**
     * The save label is tinted primary, unlike the cancel labels, which keep the default text
     * colour.
     */
    val content16: @Composable RowScope.() -> Unit = {
            Text(
                toQuirkFreeText("💾 保存二维码到相册（发给别人扫）"),
                color = MaterialTheme.colorScheme.primary,
            )
    }

}
