/*
 * Renders a card for the offline audio pack that follows an AudioPackState. It shows a header row
 * with a readiness badge and a fixed description, and then one of these depending on the state: a
 * download button, a progress bar with a percentage, an error message with a retry button, or
 * nothing more. The caller supplies a single onDownload callback, and both the first download and
 * the retry invoke it, so the caller alone decides what restarting a download means.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
internal fun AudioPackCard(state: com.example.schedule.data.vocab.AudioPackState, onDownload: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                toQuirkFreeText("\uD83D\uDD0A 离线语音包"), Modifier.weight(1f),
                fontSize = 15.sp, fontWeight = FontWeight.Medium,
            )
            // The badge appears only in the Ready state. The when below adds nothing for Ready, so
            // this badge is the only sign that the pack is ready.
            if (state is com.example.schedule.data.vocab.AudioPackState.Ready) {
                Text(toQuirkFreeText("✅ 已就绪"), fontSize = 12.sp, color = correctColor, fontWeight = FontWeight.Normal)
            }
        }
        Text(
            "一次性下载整本词书的全量单词发音（约 30MB），之后无网络也能播放单词发音；例句发音走系统离线语音合成，无需联网。",
            color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
        )
        // Each branch reads the fields of its matched state through s, such as s.progress while
        // downloading or s.reason after a failure.
        when (val s = state) {
            is com.example.schedule.data.vocab.AudioPackState.NotDownloaded ->
                GlassButton(toQuirkFreeText("下载离线语音包 ⬇"), onClick = onDownload, accent = true)
            is com.example.schedule.data.vocab.AudioPackState.Downloading -> {
                LinearProgressIndicator(progress = { s.progress }, modifier = Modifier.fillMaxWidth())
                // Converting to Int truncates toward zero. A progress of 0.456 becomes 45.6 and
                // displays as 45%, and a progress of 1.0 displays as 100%.
                Text(
                    "正在下载语音包… ${(s.progress * 100).toInt()}%",
                    style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            is com.example.schedule.data.vocab.AudioPackState.Failed -> {
                Text(
                    "下载失败：${s.reason}", style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.error
                )
                // The retry button calls the same onDownload as the first download but is drawn
                // without the primary style.
                GlassButton("重试下载", onClick = onDownload)
            }
            is com.example.schedule.data.vocab.AudioPackState.Ready ->
                Unit // 已就绪只显示角标
        }
    }
}
