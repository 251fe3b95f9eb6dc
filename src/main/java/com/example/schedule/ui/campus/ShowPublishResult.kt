/*
 * Reports a pending publish result as a short toast, hides the publish view when the result asks
 * for it, then clears the result.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

private fun showPublishResult(
    context: Context,
    viewModel: CampusViewModel,
    resultState: State<CampusPublishUiResult?>,
    visibleState: MutableState<Boolean>
) {
    val result = resultState.value ?: return
    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
    if (result.close) visibleState.value = false
    // Clearing the result means the same one is never shown twice.
    viewModel.publishResult.value = null
}
