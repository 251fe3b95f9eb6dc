/*
 * Checks the entered admin key with AdminGate.unlock and maps each outcome onto the dialog's
 * shared states. Success gives a haptic tap and calls onSuccess. Every failure clears the
 * verifying flag and sets the message shown under the key field.
 */
package com.example.schedule.ui.settings

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.schedule.util.AdminGate
import com.example.schedule.util.Haptics

internal suspend fun verifyAdminKey(
    context: Context,
    onSuccess: () -> Unit,
    keyState: MutableState<String>,
    verifyingState: MutableState<Boolean>,
    messageState: MutableState<String?>,
) {
    val outcome = AdminGate.unlock(context, keyState.value)
    when (outcome) {
        is AdminGate.Outcome.Unlocked -> {
            // verifyingState is left true on success, so the dialog's field and buttons stay
            // disabled until the caller closes it.
            Haptics.tapMedium()
            onSuccess()
        }
        is AdminGate.Outcome.WrongKey -> {
            verifyingState.value = false
            messageState.value =
                if (outcome.attemptsLeft >
                    0
                ) {
                    "密钥不正确（还可尝试 ${outcome.attemptsLeft} 次）"
                } else {
                    "密钥不正确，该设备已被锁定"
                }
        }
        is AdminGate.Outcome.Locked -> {
            verifyingState.value = false
            // Adds one to the whole minutes so the wait is never shown as zero: 90 seconds gives 2
            // and 30 seconds gives 1.
            val min = outcome.retrySeconds / 60 + 1
            messageState.value =
                "失败次数过多，请 $min 分钟后再试"
        }
        AdminGate.Outcome.Unreachable -> {
            verifyingState.value = false
            messageState.value =
                "无法连接验证服务器，请检查网络后重试"
        }
    }
}
