/*
 * Shows a modal agreement dialog with a title block, a fixed-height inner card and two actions,
 * and provides a reusable title-plus-subtitle header. The dialog keeps no state of its own. Every
 * way out (the disagree button, a dismiss or the agree pill) goes straight to one of the two
 * callbacks, so the caller decides when to hide it.
 */
package com.example.schedule.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.example.schedule.ui.theme.skinGradient
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * 首次使用前弹出的用户协议与免责声明弹窗。
 *
 * - 「不同意」或关闭弹窗 → [onDisagree]。
 * - 「同意并使用」→ [onAgree]。
 */
@Composable
fun DisclaimerDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
) {
    // Dialog fires the dismiss request by default on a back press or a tap outside, and it is
    // wired to the same callback as the disagree button.
    Dialog(onDismissRequest = onDisagree) {
        GlassCard(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            24.dp,
            20.dp,
            pill = true,
        ) {
            Column {
                // The literal goes through toQuirkFreeText before display, and the 34sp size makes
                // it act as an icon above the title.
                Text(
                    text = toQuirkFreeText("\uD83D\uDCDC"),
                    fontSize = 34.sp,
                )
                Spacer(Modifier.height(6.dp))
                Text(
                    text = "用户协议与免责声明",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "首次使用前请仔细阅读以下条款 · 协议版本 V3（2026-09-03）",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(12.dp))
                GlassCard(
                    Modifier.fillMaxWidth().height(330.dp),
                    16.dp,
                    14.dp,
                    true,
                    content = ComposableSingletonsDisclaimerDialogKt.disclaimerContent,
                )

                Spacer(Modifier.height(14.dp))

                // The weights split the width left after the 10dp gap in a 1 : 1.4 ratio, so the
                // agree pill gets about 58% of it and the disagree button about 42%.
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Button(
                        onClick = { onDisagree() },
                        modifier = Modifier.weight(1f),
                        content = ComposableSingletonsDisclaimerDialogKt.declineButtonText,
                    )
                    // The clip comes before the background so the accent gradient takes the pill
                    // shape, since a 999dp corner radius is more than half of any practical height
                    // and rounds the ends fully. The clickable comes before the padding, so the
                    // padded area is part of the touch target.
                    Box(
                        modifier = Modifier
                            .weight(1.4f)
                            .clip(RoundedCornerShape(999.dp))
                            .background(skinGradient())
                            .clickable { onAgree() }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // White is set explicitly because a Box, unlike a Button, supplies no
                        // content color for the gradient behind it.
                        Text(
                            text = "同意并使用",
                            color = Color.White,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                }
            }
        }
    }
}

/** 标题 + 说明文字。*/
@Composable
fun DisclaimerHeader(title: String, subtitle: String) {
    Column {
        Text(
            text = title,
            fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(2.dp))
        // The fixed 17sp line height keeps wrapped subtitle lines evenly spaced, whatever the line
        // height of the bodySmall style is.
        Text(
            text = subtitle,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            lineHeight = 17.sp,
        )
    }
}
