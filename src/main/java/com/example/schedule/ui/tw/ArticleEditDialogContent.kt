/*
 * Renders the add/edit article dialog body: a heading, a formatting hint, four labelled text
 * fields and a cancel/save row. The caller owns all four MutableState holders, so every keystroke
 * goes straight into caller state and this composable only reads them back on save. The entity
 * argument is used only to pick the heading.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.LabeledTextField
import com.example.schedule.ui.anchor.pillButton
import com.example.schedule.ui.anchor.gradientButton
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.tw.TwArticleEntity

/**
 * 文章编辑对话框内容：
 * 标题 + 标题译文 + 正文（英文）+ 中文译文。
 */
@Composable
internal fun ArticleEditDialogContent(
    entity: TwArticleEntity?,
    titleState: androidx.compose.runtime.MutableState<String>,
    translatedTitleState: androidx.compose.runtime.MutableState<String>,
    bodyState: androidx.compose.runtime.MutableState<String>,
    translatedBodyState: androidx.compose.runtime.MutableState<String>,
    onCancel: () -> Unit,
    onSave: (title: String, translatedTitle: String, body: String, translatedBody: String) -> Unit,
) {
    // The column is capped at 560dp tall and clipped to 24dp rounded corners before the background
    // is drawn, so the background follows the rounded shape. Padding comes last, so it sits inside
    // the colored area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 560.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(TwColors.textColor())
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null entity means a new article and gives 添加文章; any non-null entity, whatever its
        // content, gives 编辑文章.
        Text(
            text = if (entity == null) "添加文章" else "编辑文章",
            color = TwColors.iconColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(4.dp))
        Text(
            "英文空行分段、换行分句；译文按相同结构对齐。",
            color = TwColors.highlightColor(),
            fontSize = 10.5.sp
        )
        Spacer(Modifier.height(10.dp))

        // weight(1f, fill = false) lets this scrolling column take only the height its fields
        // need, up to what is left under the 560dp cap after the heading and button row. Long text
        // scrolls here while the buttons stay visible.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LabeledTextField(
                label = "标题",
                value = titleState.value,
                singleLine = false,
                onValueChange = { titleState.value = it }
            )
            LabeledTextField(
                label = "标题译文",
                value = translatedTitleState.value,
                singleLine = false,
                onValueChange = { translatedTitleState.value = it }
            )
            LabeledTextField(
                label = "英文正文",
                value = bodyState.value,
                singleLine = false,
                onValueChange = { bodyState.value = it }
            )
            LabeledTextField(
                label = "中文译文",
                value = translatedBodyState.value,
                singleLine = false,
                onValueChange = { translatedBodyState.value = it }
            )
        }

        Spacer(Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            pillButton("取消", onCancel, modifier = Modifier.weight(1f))
            gradientButton(
                "保存",
                onClick = {
                    if (titleState.value.isNotBlank() && bodyState.value.isNotBlank()) {
                        // Values are passed untrimmed, in the order title, translated title, body,
                        // translated body, matching the onSave parameter names.
                        onSave(
                            titleState.value,
                            translatedTitleState.value,
                            bodyState.value,
                            translatedBodyState.value,
                        )
                    }
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}
