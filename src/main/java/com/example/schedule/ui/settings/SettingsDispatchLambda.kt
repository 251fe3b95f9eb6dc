/*
 * The callback that ends a settings action with a Boolean outcome. Built for a feedback
 * submission, it lowers the submitting flag, opens the result dialog with a thank-you on success
 * and shows a toast when sending failed, so the form stays open for another try.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

class SettingsDispatchLambda(
    private val context: Context,
    private val submitting: MutableState<Boolean>,
    private val resultDialogState: MutableState<String?>,
) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        submitting.value = false
        if (ok) {
            resultDialogState.value = "感谢反馈！开发者会认真查看每一条。"
        } else {
            Toast.makeText(context, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
        }
    }
}
