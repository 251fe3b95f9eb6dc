/*
 * Draws the end-of-group summary card: a title, a line with mode, word total and accuracy, four
 * equal stat cells, an optional scrollable list of most-missed words, then two full-width buttons.
 * Every value is read from the given TwSummary. The only state held here is the list's scroll
 * position, and user actions leave only through the two callbacks.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.pillButton
import com.example.schedule.ui.anchor.gradientButton
import com.example.schedule.ui.anchor.labelValue
import com.example.schedule.ui.anchor.TwSummary
import com.example.schedule.ui.anchor.TwColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun summaryDialogContent(
    summary: TwSummary,
    onNextGroup: () -> Unit,
    onBackToWords: () -> Unit
) {
    // Clipping comes before the background so the fill is cut to the rounded corners; the padding,
    // applied last, sits inside the painted area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(TwColors.textColor(), RectangleShape)
            .padding(22.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            "本组完成",
            color = TwColors.iconColor(),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(4.dp))
        // Accuracy is printed as given with a percent sign appended, so it must already be on a
        // 0–100 scale; for example, 85 shows as "85%".
        Text(
            "${summary.mode.label} · 共 ${summary.total} 词 · 正确率 ${summary.accuracy}%",
            color = TwColors.highlightColor(),
            fontSize = 12.sp
        )
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier
                .fillMaxWidth()
        ) {
            // Each cell has weight 1f, so the four cells split the row width into equal quarters
            // whatever their text length.
            labelValue("新词", summary.newCount.toString(), TwColors.primaryColor, Modifier.weight(1f))
            labelValue("复习", summary.reviewCount.toString(), TwColors.tintColor, Modifier.weight(1f))
            labelValue("错词", summary.wrongCount.toString(), TwColors.backgroundColor, Modifier.weight(1f))
            labelValue("用时", "${summary.minutes} 分", TwColors.iconColor(), Modifier.weight(1f))
        }
        // When wrongTop is empty, the whole missed-words block is skipped, spacers included, and
        // the buttons follow the stat row directly.
        if (summary.wrongTop.isNotEmpty()) {
            Spacer(Modifier.height(14.dp))
            // The header count is the list's own size, so it matches however many entries the
            // summary supplies.
            Text(
                "错词 Top ${summary.wrongTop.size}",
                color = TwColors.highlightColor(),
                fontSize = 11.sp,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(6.dp))
            // heightIn caps the list at 150dp, and verticalScroll lets longer lists scroll inside
            // that cap instead of pushing the buttons out of the dialog.
            Column(
                Modifier
                    .fillMaxWidth()
                    .heightIn(max = 150.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Each entry is destructured as a pair of the word and its miss count.
                summary.wrongTop.forEach { (w, n) ->
                    Row(
                        Modifier.fillMaxWidth()
                    ) {
                        // Weight 1f gives the word all remaining width, which pushes the count to
                        // the row's right end.
                        Text(
                            w,
                            color = TwColors.iconColor(),
                            fontSize = 12.5.sp,
                            modifier = Modifier.weight(1f)
                        )
                        Text(
                            "错 $n 次",
                            color = TwColors.backgroundColor,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(18.dp))
        gradientButton(
            "再来一组",
            onNextGroup,
            Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(8.dp))
        pillButton("返回单词页", onBackToWords, Modifier.fillMaxWidth())
    }
}
