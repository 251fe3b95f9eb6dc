/*
 * Builds the body of the one-click academic sync dialog: a title, a description, the login form, a
 * status area for the current state, and a button row. The caller owns all the MutableState
 * holders. The form writes username, password and the remember flag into them, and the status area
 * writes loading according to uiState. The button row then reads loading to hide the dismiss
 * button and disable login. Login passes the three current field values to onLogin.
 */
package com.example.schedule.ui.imports

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.loadingIndicator
import com.example.schedule.ui.components.themedCheckbox

/**
 * 教务一键同步弹窗内容。
 */
internal class JwSyncFields(
    private val uiState: ImportViewModel.JwSyncUiState,
    private val username: MutableState<String>,
    private val password: MutableState<String>,
    private val rememberPassword: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val onLogin: (String, String, Boolean) -> Unit,
) {
    @Composable
    @Suppress("LocalVariableName", "ktlint")
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                "教务一键同步（公网）",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                "直连 jw.hnit.edu.cn 移动端接口（与成绩查询同一账号密码）。登录后自动" +
                    "同步全部学期的课表：教务当前学期优先，随后依次拉取历史学期，自动识别" +
                    "起止周/单双周并校准开学日期，单个学期没有课会自动跳过。" +
                    "若课表节次显示错乱，重新同步一次即可修复。",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
            // The form fields and remember checkbox show in every state except Done, so a failed
            // attempt keeps the entered values for a retry.
            if (uiState !is ImportViewModel.JwSyncUiState.Done) {
                GlassTextField(
                    value = username.value,
                    onValueChange = { username.value = it },
                    label = { Text("学号") },
                    singleLine = true,
                )
                GlassTextField(
                    value = password.value,
                    onValueChange = { password.value = it },
                    label = { Text("教务密码") },
                    visualTransformation = PasswordVisualTransformation(),
                    singleLine = true,
                )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    themedCheckbox(
                        checked = rememberPassword.value,
                        onCheckedChange = { rememberPassword.value = it },
                    )
                    Text(
                        "记住账号密码（仅存本机）",
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // Each branch sets loading before the button row below reads it, so the row reflects
            // this state: true only for Logging and Downloading, false for Done, Failed and Idle.
            when (uiState) {
                is ImportViewModel.JwSyncUiState.Logging -> {
                    loading.value = true
                    loadingIndicator(modifier = Modifier.fillMaxWidth())
                    Text("登录教务…", style = MaterialTheme.typography.bodySmall)
                }
                is ImportViewModel.JwSyncUiState.Downloading -> {
                    loading.value = true
                    // Progress is week divided by total as a float, so week 5 of 20 fills a
                    // quarter of the bar.
                    LinearProgressIndicator(
                        progress = { uiState.week.toFloat() / uiState.total },
                        modifier = Modifier.fillMaxWidth(),
                    )
                    val termCount = uiState.termCount
                    val week = uiState.week
                    // With more than one term, the text names the term and its position, such as
                    // term 2 of 3, plus the week; a single term shows only the week.
                    val progressText =
                        if (termCount > 1) {
                            "正在同步 ${uiState.termName}（第 ${uiState.termIndex}/$termCount 个学期）" +
                                "· 第 $week 周…"
                        } else {
                            "正在拉取第 $week 周…"
                        }
                    Text(progressText, style = MaterialTheme.typography.bodySmall)
                }
                is ImportViewModel.JwSyncUiState.Done -> {
                    loading.value = false
                    val termCount = uiState.termCount
                    // The term-count prefix appears only for multi-term results, so a single-term
                    // sync of 12 courses reads just the course count.
                    val termPrefix =
                        if (termCount > 1) {
                            "$termCount 个学期共 "
                        } else {
                            ""
                        }
                    val startMonday = uiState.startMonday
                    var calibration = ""
                    // The calibration clause, with the start Monday and the current week, is added
                    // only when the state carries a non-null startMonday.
                    if (startMonday != null) {
                        calibration = "，开学日期校准为 $startMonday（第 ${uiState.currentWeek} 周）"
                    }
                    Text(
                        "同步完成 ✅ $termPrefix${uiState.count} 门课程$calibration",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
                is ImportViewModel.JwSyncUiState.Failed -> {
                    // Failed shows the state's message in the error colour and clears loading, so
                    // the user can dismiss or retry.
                    loading.value = false
                    Text(
                        uiState.message,
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                is ImportViewModel.JwSyncUiState.Idle -> {
                    loading.value = false
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // While busy, the dismiss button and its spacer are left out, so this row offers
                // no way to close during login or download.
                val busy = loading.value
                if (!busy) {
                    TextButton(onClick = onDismiss) {
                        // The TextButton content lambda supplies the RowScope receiver that the
                        // label's invoke extension requires.
                        JwSyncActionButtonText(uiState).apply { invoke() }
                    }
                    Spacer(Modifier.width(8.dp))
                }
                // In Done both buttons call onDismiss, and the login button is replaced by a
                // finish button.
                if (uiState is ImportViewModel.JwSyncUiState.Done) {
                    TextButton(onClick = onDismiss) { Text("完成") }
                } else {
                    // Login reads the three holders at click time. It stays disabled while loading
                    // or when either field is blank, including whitespace-only input.
                    TextButton(
                        onClick = {
                            onLogin(username.value, password.value, rememberPassword.value)
                        },
                        enabled = !loading.value &&
                            username.value.isNotBlank() &&
                            password.value.isNotBlank(),
                    ) { Text("登录并同步") }
                }
            }
        }
    }
}
