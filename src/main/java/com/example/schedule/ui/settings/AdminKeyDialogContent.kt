/*
 * Draws the admin key dialog body: a masked key field, an optional error line, and Cancel and
 * Verify buttons. The three MutableState values are shared with verifyAdminKey. Verify clears the
 * message, sets verifying to true and launches the check on the given scope. On failure the check
 * clears verifying and fills in the message. While verifying is true the field and both buttons
 * are disabled, and typing clears any earlier message.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.toQuirkFreeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller owns all three states, so they survive recomposition and the launched check updates
 * the same objects this UI reads.
 */
@Composable
internal fun AdminKeyDialogContent(
    keyState: MutableState<String>,
    verifyingState: MutableState<Boolean>,
    messageState: MutableState<String?>,
    onDismiss: () -> Unit,
    scope: CoroutineScope,
    context: Context,
    onSuccess: () -> Unit,
) {
    GlassCard(
        modifier = Modifier.fillMaxWidth(),
        pill = true,
    ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    toQuirkFreeText("🛡️ 管理员授权"),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    "输入管理员密钥以开启「校园圈 / 消息 / 审核 / 服务器下载」入口。\n" +
                        "密钥经服务器在线校验，一次通过后长期有效，不必再输。",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Editing drops the previous error. This also removes the red outline, since
                // isError follows whether the message is non-null.
                OutlinedTextField(
                    value = keyState.value,
                    onValueChange = {
                        keyState.value = it
                        messageState.value = null
                    },
                    label = { Text("管理员密钥") },
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    enabled = !verifyingState.value,
                    isError = messageState.value != null,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Read into a local so the null check smart-casts to String for Text.
                val msg = messageState.value
                if (msg != null) {
                    Text(
                        msg,
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                    )
                }
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Cancel is disabled during a check, so it cannot close the dialog while the
                    // request is still running.
                    TextButton(onClick = onDismiss, enabled = !verifyingState.value) { Text("取消") }
                    Spacer(Modifier.width(8.dp))
                    // Verify needs a non-blank key and no check in progress. For example, a key of
                    // only spaces keeps it disabled.
                    val canVerify = !verifyingState.value &&
                        keyState.value.isNotBlank()
                    // The flags are set synchronously before launching, so the button is disabled
                    // before the coroutine starts and a second tap cannot start another check.
                    TextButton(
                        onClick = {
                        messageState.value = null
                        verifyingState.value = true
                        scope.launch {
                            // Runs on the caller's scope, so the check is cancelled if that scope
                            // is cancelled.
                            verifyAdminKey(
                                context,
                                onSuccess,
                                keyState,
                                verifyingState,
                                messageState
                            )
                        }
                    }, enabled = canVerify) {
                        // The label follows verifyingState, which verifyAdminKey resets only on
                        // failure.
                        Text(if (verifyingState.value) "验证中…" else "验证")
                    }
                }
            }
    }
}
