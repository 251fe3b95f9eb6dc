/*
 * Renders the login form as a glass card with a title, a hint, a student-number field, a masked
 * password field and cancel and login buttons. The field texts live in MutableStates owned by the
 * caller, so typing writes straight into them and their contents outlive this composable. Cancel
 * calls onDismiss as given, while login trims both values and hands them to onSubmit.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.GlassTextField

/** 教务登录（账号=学号，密码=强智教务）。 */
internal class ScoreLoginDialogContent(
    private val accountState: MutableState<String>,
    private val passwordState: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val onSubmit: (account: String, password: String) -> Unit,
) {
    @Composable
    fun Content() {
        GlassCard(modifier = Modifier.fillMaxWidth(), padding = 18.dp) {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(
                "登录教务系统",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
            Text(
                "账号为学号，密码与强智教务系统一致（jw.hnit.edu.cn 移动端同一账号，公网直连无需 VPN）。账号仅存本机。",
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Each keystroke replaces the caller's state value, which recomposes this form with
            // the new text.
            GlassTextField(
                value = accountState.value,
                onValueChange = { accountState.value = it },
                label = { Text("学号") },
                singleLine = true,
            )
            // PasswordVisualTransformation only masks what is drawn; passwordState still holds the
            // plain text.
            GlassTextField(
                value = passwordState.value,
                onValueChange = { passwordState.value = it },
                label = { Text("密码") },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Dismissing leaves both states untouched, so the typed text stays in them unless
                // the caller clears it.
                TextButton(onClick = onDismiss) { Text("取消") }
                Spacer(Modifier.width(8.dp))
                // Enabled only when both fields hold a non-whitespace character, so onSubmit never
                // receives an empty value after trimming. For example, "  123 " is sent as "123".
                Button(
                    onClick = { onSubmit(accountState.value.trim(), passwordState.value.trim()) },
                    enabled = accountState.value.isNotBlank() && passwordState.value.isNotBlank(),
                ) { Text("登录") }
            }
            }
        }
    }
}
