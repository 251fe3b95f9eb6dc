/*
 * Builds the body of a dialog for jumping to a group. It shows a title, a note that includes the
 * daily word count, a scrollable list of groups 1 through groupCount drawn by ItemsContent, and a
 * cancel button. Nothing is stored here: a tapped group number goes straight to onGroupSelected,
 * and cancelling calls onDismiss.
 */
package com.example.schedule.ui.tw

import com.example.schedule.ui.anchor.pillButton
import com.example.schedule.ui.anchor.TwColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun GroupJumpDialogContent(
    currentGroup: Int,
    groupCount: Int,
    dailyWordCount: Int,
    onGroupSelected: (Int) -> Unit,
    onDismiss: () -> Unit
) {
    // The 480dp height cap and the list's weight together keep the title, the note and the cancel
    // button on screen however many groups there are.
    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(max = 480.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(TwColors.textColor())
            .padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("跳到指定组", color = TwColors.iconColor(), fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(4.dp))
        Text(
            "按每日 $dailyWordCount 词重建任务，当前会话进度会被重置（与上游跳组一致）。",
            color = TwColors.highlightColor(), fontSize = 11.sp, lineHeight = 16.sp
        )
        Spacer(Modifier.height(12.dp))
        // With fill = false, a short list takes only the height its rows need, while a long list
        // shrinks to the space left and scrolls. If groupCount is zero or negative, the range
        // 1..groupCount is empty and the list shows no rows.
        LazyColumn(
            Modifier.weight(1f, fill = false)
        ) {
            // One entry per group, numbered from 1
            ItemsContent(
                items = (1..groupCount).toList(),
                selected = currentGroup,
                onJump = onGroupSelected
            )
        }
        Spacer(Modifier.height(10.dp))
        // Cancelling only calls onDismiss and never calls onGroupSelected.
        pillButton("取消", onDismiss, Modifier.fillMaxWidth())
    }
}
