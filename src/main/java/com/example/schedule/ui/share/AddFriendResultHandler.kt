/*
 * Handles an add-friend outcome: it shows the message as a long toast, runs onDone only on
 * success, and clears the loading flag in every case.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

class AddFriendResultHandler(
    private val context: Context,
    private val onDone: () -> Unit,
    private val loading: MutableState<Boolean>,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        if (success) onDone()
        loading.value = false
    }
}
