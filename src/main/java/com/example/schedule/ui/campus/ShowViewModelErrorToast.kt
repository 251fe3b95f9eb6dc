/*
 * Shows the view model's pending error as a short Toast, then clears viewModel.errorMessage so the
 * same message appears only once.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.runtime.State

internal fun showViewModelErrorToast(context: Context, viewModel: CampusViewModel, errorMessage: State<String?>) {
    // viewmodel 错误也统一 toast 出来，弹完清空
    if (errorMessage.value != null) {
        android.widget.Toast.makeText(context, errorMessage.value!!, android.widget.Toast.LENGTH_SHORT).show()
        // The clear goes through viewModel because the errorMessage parameter is a read-only
        // State.
        viewModel.errorMessage.value = null
    }
}
