/*
 * Shows a feedback form inside a dialog: the user picks a category, writes a description and
 * optional contact details, and the caller receives all three through onSubmit. The three inputs
 * live in remembered Compose state inside the dialog. The caller owns the submitting flag, which
 * disables every input and both ways of dismissing until the caller sets it back to false. Device
 * model and Android version are read once from Build and shown, with the student ID and nickname,
 * as a read-only info line; they are not passed to onSubmit. The dialog never closes itself:
 * cancelling and submitting only call back to the caller.
 */
package com.example.schedule.ui.settings

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.campus.FeedbackCategory
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlin.collections.joinToString

@Composable
fun FeedbackDialog(
    studentId: String,
    nickname: String,
    submitting: Boolean,
    onDismiss: () -> Unit,
    onSubmit: (FeedbackCategory, String, String) -> Unit
) {
    // remember keeps these values across recompositions. If the dialog leaves composition and is
    // shown again, they reset, so the category returns to BUG and both text fields become empty.
    var category by remember { mutableStateOf(FeedbackCategory.BUG) }
    var detail by remember { mutableStateOf("") }
    var contact by remember { mutableStateOf("") }

    // 设备型号与系统版本，随反馈一并展示
    val deviceModel = remember {
        (Build.MANUFACTURER + " " + Build.MODEL).take(60)
    }
    // Build values cannot change while the process runs, so each is read once per composition
    // entry. The result looks like "34 (14)", with the SDK level first and the release name in
    // parentheses. Manufacturer plus model, above, is cut to 60 characters.
    val androidVer = remember { "${Build.VERSION.SDK_INT} (${Build.VERSION.RELEASE})" }
    val appVer = "v8.5.3"

    // This single limit both blocks longer input in the description field and supplies the
    // denominator of the character counter below.
    val maxLen = 2000

    // While submitting is true, back presses and outside taps are ignored, so a submission in
    // progress cannot be abandoned from the dialog. The confirm and dismiss slots are empty and
    // the container is transparent, so GlassCard draws everything and the action buttons sit
    // inside the scrolling column.
    AlertDialog(
        onDismissRequest = { if (!submitting) onDismiss() },
        confirmButton = {},
        dismissButton = {},
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        text = {
            GlassCard(modifier = Modifier.fillMaxWidth(), pill = true) {
                // The 520dp cap plus verticalScroll keep the whole form reachable on short screens
                // or when the keyboard takes space; anything taller scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(max = 520.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Text(
                        toQuirkFreeText("💬 意见反馈"), style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "遇到问题或有建议都可以写在这里，开发者会认真看每一条。",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                        lineHeight = 17.sp
                    )

                    Spacer(Modifier.height(12.dp))
                    Text(
                        "反馈类型",
                        fontWeight = FontWeight.Medium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.height(6.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Each enum entry gets one chip of equal width through weight(1f), so
                        // adding entries narrows every chip. Labels are limited to one line, so a
                        // long label is cut off rather than wrapped.
                        FeedbackCategory.entries.forEach { c ->
                            val selected = c == category
                            // The selected chip is tinted with primary at 16% alpha and the others
                            // with surfaceVariant at 45%. Taps are ignored while submitting, so
                            // the category is frozen during a submission.
                            Row(
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(
                                        if (selected) MaterialTheme.colorScheme
                                            .primary.copy(alpha = 0.16f)
                                        else MaterialTheme.colorScheme
                                            .surfaceVariant.copy(alpha = 0.45f)
                                    )
                                    .clickable(enabled = !submitting) { category = c }
                                    .padding(vertical = 8.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(toQuirkFreeText(c.icon), fontSize = 12.sp)
                                Spacer(Modifier.width(3.dp))
                                Text(c.label,
                                    color = if (selected) MaterialTheme.colorScheme.primary
                                    else MaterialTheme.colorScheme.onSurface,
                                    fontSize = 11.sp,
                                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                                    maxLines = 1,
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(12.dp))
                    Text(
                        "详细描述",
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.height(6.dp))
                    // onValueChange rejects the whole edit when the new text is longer than maxLen
                    // instead of truncating it. A paste that would bring the text to 2001
                    // characters is dropped completely, and detail keeps its previous value.
                    GlassTextField(
                        value = detail,
                        onValueChange = { if (it.length <= maxLen) detail = it },
                        modifier = Modifier.fillMaxWidth().heightIn(min = 110.dp),
                        enabled = !submitting,
                        maxLines = 10,
                        minLines = 4,
                        placeholder = {
                            // 按反馈类型给出不同的提示
                            Text(
                                when (category.ordinal) {
                                    // The hints are chosen by ordinal, not by entry, so reordering
                                    // FeedbackCategory changes which hint goes with which chip.
                                    // Hints are defined only for ordinals 0 to 3.
                                    0 -> "描述一下问题：什么操作、出现什么现象，越具体越好…"
                                    1 -> "希望增加 / 改进什么功能？说说你的使用场景…"
                                    2 -> "哪里的内容有误？请写明具体位置与正确内容…"
                                    3 -> "想说的都可以写在这里…"
                                    else -> throw NoWhenBranchMatchedException()
                                },
                                fontSize = 13.sp
                            )
                        }
                    )
                    Spacer(Modifier.height(4.dp))
                    // This reads like "37 / 2000". String.length counts UTF-16 units, so a single
                    // emoji in the text can add 2.
                    Text(
                        "${detail.length} / $maxLen",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 10.sp,
                        modifier = Modifier.align(Alignment.End)
                    )

                    Spacer(Modifier.height(8.dp))
                    Text(
                        "联系方式（选填）",
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    Spacer(Modifier.height(6.dp))
                    // The contact text goes to onSubmit exactly as typed, without trimming or
                    // validation.
                    GlassTextField(
                        value = contact,
                        onValueChange = { contact = it },
                        modifier = Modifier.fillMaxWidth(),
                        enabled = !submitting,
                        placeholder = { Text("邮箱 / QQ / 微信", fontSize = 13.sp) },
                        singleLine = true
                    )

                    // listOfNotNull drops the nulls that takeIf returns for blank values, so blank
                    // fields leave no empty separators. For example, with a blank student ID and
                    // nickname, only three segments remain: app version, Android version and
                    // device model. The app and Android versions always appear. The string is
                    // rebuilt on every recomposition.
                    Spacer(Modifier.height(10.dp))
                    // 版本、系统、机型及学号昵称，空白项不显示
                    val deviceInfo = listOfNotNull(
                        appVer,
                        "Android $androidVer",
                        deviceModel.takeIf { it.isNotBlank() },
                        studentId.takeIf { it.isNotBlank() }?.let { "学号 $it" },
                        nickname.takeIf { it.isNotBlank() }?.let { "昵称 $it" }
                    ).joinToString(" · ")
                    // This line is display only; none of it reaches onSubmit.
                    Text(
                        deviceInfo,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        fontSize = 10.sp,
                        lineHeight = 14.sp
                    )

                    Spacer(Modifier.height(12.dp))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The button is disabled while submitting, and onClick checks the flag
                        // again, matching onDismissRequest.
                        Button(
                            onClick = { if (!submitting) onDismiss() },
                            enabled = !submitting
                        ) {
                            Text("取消")
                        }
                        Spacer(Modifier.width(8.dp))
                        // GlassButton gets no enabled flag here, so the check inside onClick is
                        // what blocks repeat submissions while submitting is true. An empty
                        // description is still passed to onSubmit, so any check for empty input is
                        // up to the caller.
                        GlassButton(
                            onClick = { if (!submitting) onSubmit(category, detail, contact) },
                            text = if (submitting) "提交中…" else "提交"
                        )
                    }
                }
            }
        }
    )
}
