/*
 * Shows a pending error held in a local MutableState as a short Toast, then resets it to null.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.runtime.MutableState

internal fun showStateErrorToast(context: Context, errorMessage: MutableState<String?>) {
    // 错误信息弹 toast，弹完清空
    if (errorMessage.value != null) {
        android.widget.Toast.makeText(context, errorMessage.value!!, android.widget.Toast.LENGTH_SHORT).show()
        // Resetting to null makes later calls do nothing until a new message is set.
        errorMessage.value = null
    }
}
