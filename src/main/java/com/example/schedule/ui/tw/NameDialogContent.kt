/*
 * Renders a single-field naming dialog: a caller-given title, one single-line text field bound to
 * the caller's nameState, and cancel/create buttons that share the row width equally. Every edit
 * is written into nameState, and create hands over the current name exactly as typed.
 */
package com.example.schedule.ui.tw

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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 命名对话框的内部内容。 */
@Composable
internal fun NameDialogContent(
    title: String,
    nameState: androidx.compose.runtime.MutableState<String>,
    placeholder: String,
    onCancel: () -> Unit,
    onCreate: (String) -> Unit,
) {
    // Unlike the article dialog, this column sets no width or height. Its size comes from its
    // content and from whatever constraints the caller places around it.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(TwColors.textColor())
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = TwColors.iconColor(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.height(12.dp))

        val textStyle = TextStyle(
            color = TwColors.iconColor(),
            fontSize = 14.sp,
        )
        BasicTextField(
            value = nameState.value,
            onValueChange = { nameState.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(TwColors.containerColor())
                .padding(horizontal = 12.dp, vertical = 10.dp),
            textStyle = textStyle,
            singleLine = true,
            cursorBrush = SolidColor(TwColors.primaryColor),
            decorationBox = { innerTextField ->
                if (nameState.value.isEmpty()) {
                    Text(placeholder, color = TwColors.highlightColor(), fontSize = 14.sp)
                }
                innerTextField()
            }
        )

        Spacer(Modifier.height(14.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            pillButton("取消", onCancel, modifier = Modifier.weight(1f))
            // No blank check happens here: an empty or whitespace-only name is passed to onCreate
            // as is, so any validation belongs to the caller.
            gradientButton("创建", onClick = { onCreate(nameState.value) }, modifier = Modifier.weight(1f))
        }
    }
}
