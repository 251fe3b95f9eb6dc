/*
 * Holds back the circle and messaging features behind a code the user must type. The screen shows
 * a centered card and keeps two remembered states: the typed text and an error flag. Pressing the
 * button compares the text against a fixed string, then either calls onUnlock or raises the flag.
 * Any further edit lowers the flag again. The screen never navigates itself, so the caller decides
 * what unlocking leads to.
 */
package com.example.schedule.ui.campus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassButton
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.toQuirkFreeText

@Composable
fun CampusGateScreen(onUnlock: () -> Unit) {
    // Campus is in internal test mode: entry is gated by a password.
    val input = remember { mutableStateOf("") }
    // Starts false so a fresh screen shows no error. Like input, it lives only as long as this
    // composition, so leaving and returning resets both fields.
    val isError = remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GlassCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(text = toQuirkFreeText("🔒"), fontSize = 48.sp)
                Text(
                    text = "圈子内测中",
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "圈子与消息功能处于内测阶段，请输入密码以进入",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                OutlinedTextField(
                    value = input.value,
                    onValueChange = { input.value = it; isError.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(toQuirkFreeText("密码")) },
                    isError = isError.value,
                    supportingText = if (isError.value) {
                        { Text(toQuirkFreeText("密码错误，请重试")) }
                    } else null,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
                Spacer(modifier = Modifier.height(4.dp))
                GlassButton(
                    text = "进入",
                    onClick = {
                        if (input.value == "<gate-password>") onUnlock() else isError.value = true
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
