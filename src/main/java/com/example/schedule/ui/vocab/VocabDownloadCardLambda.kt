/*
 * Builds a centred column that asks the user to download the offline word list for one book. It
 * shows a title from book.title, a fixed explanatory paragraph and a button. The button's click is
 * passed straight to onDownload. The class keeps no state of its own, so everything it renders
 * comes from its two constructor values, and it only draws.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.example.schedule.data.vocab.VocabBook
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.theme.quirkFreeText

/**
 * 背单词页 - 词库下载提示卡的 Compose lambda。
 *
 * 显示当前词库 [book] 的名称、离线词库说明和下载按钮，点击按钮时调用 [onDownload]。
 */
internal class VocabDownloadCardLambda(
    private val book: VocabBook,
    private val onDownload: () -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title goes through quirkFreeText with an emoji prefix, the same wrapper the
            // button label uses below.
            Text(
                quirkFreeText("📖 ${book.title}"),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                "首次使用需下载离线词库（约 1.5MB，含释义 / 音标 / 例句 / 单词变形），下载后背单词无需联网；例句发音使用系统离线语音合成，单词发音可在线播放或一次性下载离线语音包",
                color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
            // This 4dp spacer adds to the column's 8dp spacing, so the button sits 4 + 8 + 8 =
            // 20dp below the paragraph instead of 8dp.
            Spacer(Modifier.height(4.dp))
            GlassButton(quirkFreeText("下载词库 ⬇"), onDownload)
        }
    }
}
