/*
 * Draws the memo section of a course detail screen: a header with a done/total counter, then
 * either the memo list or an empty-state hint, then an input row for adding a memo. Every value
 * shown is read from uiState while composing, so the section redraws when the view model publishes
 * a new state. Taps never edit the list here; they go to the view model through toggleMemo and
 * addMemo. The draft text lives in the caller-owned noteInput, which the text field and the add
 * button share, and the button clears it after adding.
 */
package com.example.schedule.ui.detail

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.pressScale

/**
 * Captures colors, state holders and the view model from the caller so the composable body can be
 * called like a function, as in CourseDetailContentLambda(...)().
 */
class CourseDetailContentLambda(
    private val accentColor: Color,
    private val textColor: Color,
    private val uiState: State<CourseDetailUiState>,
    private val viewModel: CourseDetailViewModel,
    private val checkColor: Color,
    private val noteInput: MutableState<String>
) {

    @Composable
    operator fun invoke() {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "关联备忘",
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // The counter appears only when at least one memo exists, so the header never
                // reads 0/0; with three memos of which two are done it shows "2/3 完成".
                if (uiState.value.memos.isNotEmpty()) {
                    Spacer(Modifier.width(8.dp))
                    val doneCount = uiState.value.memos.count { it.isDone }
                    Text(
                        "$doneCount/${uiState.value.memos.size} 完成",
                        color = accentColor,
                        fontSize = 12.sp
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            if (uiState.value.memos.isEmpty()) {
                Text(
                    "暂无关联备忘，添加一条提醒自己",
                    color = accentColor,
                    fontSize = 13.sp
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each row's click lambda captures its own memo, so toggleMemo gets the memo
                    // as it was when composed; the checkmark and strikethrough change only after
                    // uiState delivers the updated list.
                    for (memo in uiState.value.memos) {
                        // clip comes before clickable so the press ripple follows the rounded
                        // shape, and padding comes after clickable so the 2dp padding is part of
                        // the tappable area.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .pressScale()
                                .clip(RoundedCornerShape(10.dp))
                                .clickable(onClick = { viewModel.toggleMemo(memo) })
                                .padding(vertical = 2.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SelectionCheckmark(memo.isDone, checkColor)
                            Spacer(Modifier.width(10.dp))
                            // Done memos use the accent color with a strikethrough, and open memos
                            // use textColor with no decoration, matching the checkmark drawn
                            // before them.
                            Text(
                                memo.content,
                                color = if (memo.isDone) accentColor else textColor,
                                fontSize = 14.sp,
                                textDecoration = if (memo.isDone) TextDecoration.LineThrough else null
                            )
                        }
                    }
                }
            }
            Spacer(Modifier.height(14.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the field all the row width the add button leaves free.
                GlassTextField(
                    value = noteInput.value,
                    onValueChange = { noteInput.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("新建备忘") },
                    singleLine = true
                )
                Spacer(Modifier.width(10.dp))
                // The add button is only active once something other than whitespace was typed
                val canAdd = noteInput.value.isNotBlank()
                // When canAdd is false the button fades to 0.35 alpha and clickable is disabled,
                // so taps do nothing. On click, the text goes to addMemo before the field is
                // cleared; reversing the order would pass an empty string. The text is passed
                // untrimmed.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .background(MaterialTheme.colorScheme.primary.copy(alpha = if (canAdd) 0.9f else 0.35f))
                        .clickable(enabled = canAdd, onClick = {
                            viewModel.addMemo(noteInput.value)
                            noteInput.value = ""
                        })
                        .padding(horizontal = 16.dp, vertical = 11.dp)
                ) {
                    Text(
                        "添加",
                        color = if (canAdd) Color.White else accentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}
