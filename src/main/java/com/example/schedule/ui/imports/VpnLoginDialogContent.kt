/*
 * Renders the login form of the school VPN import dialog, holding no state of its own. The three
 * MutableState holders belong to the caller: each keystroke or checkbox change writes into them,
 * and the login button reads them back. The loginState value decides two things. It picks the
 * status area: a spinner, an error, or a success block with the resource list. It also picks the
 * button row: probe, cancel and login before success, or two action buttons after it. Every action
 * is passed to a callback; the view makes no network call itself.
 */
package com.example.schedule.ui.imports

import com.example.schedule.ui.imports.ImportScreenComposables.cancelTextButtonText
import com.example.schedule.ui.imports.ImportScreenComposables.doneBoldButtonText
import com.example.schedule.ui.imports.ImportScreenComposables.loginButtonText
import com.example.schedule.ui.imports.ImportScreenComposables.logoutButtonText
import com.example.schedule.ui.imports.ImportScreenComposables.probeButtonText
import com.example.schedule.ui.imports.ImportScreenComposables.studentIdFieldLabel
import com.example.schedule.ui.imports.ImportScreenComposables.vpnPasswordLabel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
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

import com.example.schedule.data.sync.CourseSyncService
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField
import com.example.schedule.ui.components.loadingIndicator
import com.example.schedule.ui.components.themedCheckbox

/**
 * 教务系统导入（学校 VPN）登录对话框内容。
 *
 * @param loginState    VPN 登录状态。
 * @param step          同步步骤。
 * @param onResources   传给同步步骤区的回调。
 * @param usernameState 学号输入。
 * @param passwordState 密码输入。
 * @param rememberState 是否记住账号密码。
 * @param onContinue    登录成功后的第一个按钮。
 * @param onImport      登录成功后的第二个按钮；未登录时作取消按钮。
 * @param onProbe       探测连通性。
 * @param onLogin       以学号、密码和“记住”选项登录。
 */
@Composable
fun VpnLoginDialogContent(
    loginState: ImportViewModel.VpnLoginUiState,
    step: CourseSyncService.Step,
    onResources: () -> Unit,
    usernameState: MutableState<String>,
    passwordState: MutableState<String>,
    rememberState: MutableState<Boolean>,
    onContinue: () -> Unit,
    onImport: () -> Unit,
    onProbe: () -> Unit,
    onLogin: (String, String, Boolean) -> Unit
) {
    // A full-width card with a border holds the whole dialog.
    GlassCard(modifier = Modifier.fillMaxWidth(), cornerRadius = 18.dp) {
        // The 10dp spacedBy gap separates every child, so rows need no spacers of their own.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            Text(
                "教务系统导入（学校 VPN）",
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold
            )
            Text(
                "使用学号与密码登录学校 VPN（EasyConnect 协议，密码仅存本机），登录成功后自动同步课表。「探测」可先测试连通性。",
                color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium
            )
            // Writing each keystroke back to usernameState keeps the text across recompositions,
            // and it is exactly what onLogin later receives.
            GlassTextField(value = usernameState.value, onValueChange = { usernameState.value = it }, label = studentIdFieldLabel, singleLine = true)
            // PasswordVisualTransformation only masks what is drawn. passwordState still holds the
            // plain text passed to onLogin.
            GlassTextField(value = passwordState.value, onValueChange = { passwordState.value = it }, label = vpnPasswordLabel,
                visualTransformation = PasswordVisualTransformation(), singleLine = true)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The checkbox only flips rememberState. The value is read when the login button
                // is pressed.
                themedCheckbox(checked = rememberState.value, onCheckedChange = { rememberState.value = it })
                Text("记住账号密码（仅存本机）", style = MaterialTheme.typography.bodyMedium)
            }
            // Any state other than Logging, Failed or Success falls to else -> Unit and shows no
            // status line.
            when (loginState) {
                is ImportViewModel.VpnLoginUiState.Logging -> {
                    loadingIndicator(modifier = Modifier.fillMaxWidth())
                    Text("正在与 vpn.hnit.edu.cn 通信…", style = MaterialTheme.typography.bodyMedium)
                }
                is ImportViewModel.VpnLoginUiState.Failed -> Text(loginState.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
                is ImportViewModel.VpnLoginUiState.Success -> {
                    Text("VPN 登录成功 ✅", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.headlineSmall)
                    // Each 2dp spacer adds to the column's 10dp gap around the step section, which
                    // gets step and onResources unchanged.
                    Spacer(Modifier.height(2.dp)); resourcesSection(step, onResources); Spacer(Modifier.height(2.dp))
                    Text("隧道内可见资源（教务系统入口在其中）：", style = MaterialTheme.typography.bodyMedium)
                    // An empty resource list shows a notice instead of leaving the area blank.
                    if (loginState.resources.isEmpty()) {
                        Text("（资源列表为空，可能账号权限仅限 Web 门户）", style = MaterialTheme.typography.bodyMedium)
                    } else {
                        // Only the first ten resources are listed. With 25 resources, ten lines
                        // appear and the rest are dropped silently.
                        loginState.resources.take(10).forEach { res ->
                            val hostPart = if (res.host.isBlank()) "" else "→ ${res.host}:${res.port}"
                            Text("• ${res.name} $hostPart ${res.uri}", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
                else -> Unit
            }
            // Buttons are packed to the right edge in both branches.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // After success the probe and login buttons are replaced, so the form fields stay
                // visible but cannot be submitted again from here.
                if (loginState is ImportViewModel.VpnLoginUiState.Success) {
                    TextButton(onClick = onContinue) { logoutButtonText() }
                    Spacer(Modifier.width(8.dp))
                    // This is the same onImport callback that acts as cancel before login.
                    TextButton(onClick = onImport) { doneBoldButtonText() }
                } else {
                    // Probe：先测连通性。
                    TextButton(onClick = onProbe, enabled = loginState !is ImportViewModel.VpnLoginUiState.Logging) { probeButtonText() }
                    // Cancel stays enabled even while Logging, unlike probe and login.
                    TextButton(onClick = onImport) { cancelTextButtonText() }
                    Spacer(Modifier.width(8.dp))
                    // Login is enabled only when both fields are non-blank and no login is
                    // running. A whitespace-only username disables it, while other values are
                    // passed untrimmed.
                    Button(
                        onClick = { onLogin(usernameState.value, passwordState.value, rememberState.value) },
                        enabled = usernameState.value.isNotBlank() && passwordState.value.isNotBlank()
                            && loginState !is ImportViewModel.VpnLoginUiState.Logging
                    ) { loginButtonText() }
                }
            }
        }
    }
}
