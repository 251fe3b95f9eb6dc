package com.example.schedule.ui.memo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.GlassTopBar
import com.example.schedule.ui.components.dateWheelSheet
import com.example.schedule.ui.theme.toQuirkFreeText
import java.time.LocalDate

/**
 * 添加备忘录界面
 */
@Composable
fun MemoEditScreen(
    navController: NavController,
    model: MemoViewModel = hiltViewModel()
) {
    // Form state lives only in this composition via remember; the memo is built from these values
    // only when save is pressed.
    val titleState = remember { mutableStateOf("") }
    var title by titleState
    val homeworkState = remember { mutableStateOf(false) }
    var isHomework by homeworkState
    // Deadline choice code: 0 none, 1 today, 2 tomorrow, 3 in two days, 4 in a week, 5 the picked
    // customDate. It is read only when isHomework is true.
    val deadlineState = remember { mutableStateOf(0) }
    var deadlineDayOffset by deadlineState
    // Holds the last date confirmed in the sheet. It stays set even after another deadline chip is
    // chosen, so the custom chip keeps showing it.
    val customDateState = remember { mutableStateOf<LocalDate?>(null) }
    var customDate by customDateState
    // Set by the custom-date chip and cleared by every sheet callback; while true, the sheet is
    // composed below the Scaffold.
    var showDatePicker by remember { mutableStateOf(false) }

    Scaffold(
        topBar = {
            GlassTopBar(
                title = toQuirkFreeText("添加备忘 ✍️"),
                leadingContent = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        containerColor = Color.Unspecified
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // 标题
            GlassTextField(
                value = title,
                onValueChange = { title = it },
                label = { Text("备忘录标题") },
                modifier = Modifier.fillMaxWidth(),
                minLines = 3
            )

            // 类型选择
            Text("类型", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
            // Both chips write the one isHomework flag, so exactly one of them is shown as
            // selected at any time.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                FilterChip(
                    selected = !isHomework,
                    onClick = { isHomework = false },
                    label = { Text("备忘") }
                )
                FilterChip(
                    selected = isHomework,
                    onClick = { isHomework = true },
                    label = { Text("作业") }
                )
            }

            // 截止日期
            Text("截止", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyLarge)
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Each pair is a chip label and the offset code it stores; selection is drawn
                    // by comparing the code with deadlineDayOffset.
                    listOf("无" to 0, "今天" to 1, "明天" to 2).forEach { (label, offset) ->
                        FilterChip(
                            selected = deadlineDayOffset == offset,
                            onClick = { deadlineDayOffset = offset },
                            label = { Text(label) }
                        )
                    }
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    listOf("后天" to 3, "一周后" to 4).forEach { (label, offset) ->
                        FilterChip(
                            selected = deadlineDayOffset == offset,
                            onClick = { deadlineDayOffset = offset },
                            label = { Text(label) }
                        )
                    }
                    // Clicking this chip only opens the sheet and does not change
                    // deadlineDayOffset. The chip becomes selected only after a date is confirmed,
                    // and dismissing the sheet leaves the earlier choice in place.
                    FilterChip(
                        selected = deadlineDayOffset == 5,
                        onClick = { showDatePicker = true },
                        label = {
                            Text(toQuirkFreeText(customDate?.let { "\uD83D\uDCC5 自选 ${it.monthValue}/${it.dayOfMonth}" }
                                ?: "\uD83D\uDCC5 自选日期"))
                        }
                    )
                }
            }

            // Adds spacing on top of the column's 16.dp gap before the save button.
            Spacer(Modifier.height(4.dp))

            // 保存按钮
            GlassButton(
                text = "保存备忘",
                // MemoSaveAction trims and encrypts the text, stores the deadline chosen for
                // homework and goes back.
                onClick = MemoSaveAction(
                    model, navController, titleState,
                    if (isHomework) deadlineState else mutableStateOf(0), customDateState, homeworkState,
                ),
                enabled = title.isNotBlank()
            )

            // Bottom room so the button can scroll clear of the screen edge.
            Spacer(Modifier.height(24.dp))
        }
    }

    // The sheet is shown or hidden only through showDatePicker. Confirming sets both the date and
    // code 5 before it closes the sheet, so the custom chip turns selected on the next
    // recomposition.
    if (showDatePicker) {
        // Starts at the previously confirmed date if there is one, otherwise at today.
        dateWheelSheet(
            initialDate = customDate ?: LocalDate.now(),
            onDismiss = { showDatePicker = false },
            onConfirm = { date -> customDate = date; deadlineDayOffset = 5; showDatePicker = false }
        )
    }
}
