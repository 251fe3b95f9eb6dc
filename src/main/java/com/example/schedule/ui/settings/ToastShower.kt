/*
 * Displays a message as an Android toast; the toast's duration is chosen from toastMode.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.widget.Toast

/** Shows the message as a toast; [toastMode] 2 uses the short duration, every other mode the long one. */
class ToastShower(
    private val context: Context,
    private val toastMode: Int
) : Function2<Boolean, String, Unit> {
    override fun invoke(isError: Boolean, msg: String) {
        // Only toastMode 2 gives LENGTH_SHORT; 0, 1, or any other value gives LENGTH_LONG.
        val duration = if (toastMode == 2) Toast.LENGTH_SHORT else Toast.LENGTH_LONG
        Toast.makeText(context, msg, duration).show()
    }
}
