/*
 * Result callback that shows the message as a short toast whether or not the operation succeeded.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.widget.Toast

class ToastMessageHandler(
    private val context: Context,
) : (Boolean, String) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") success: Boolean, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
