/*
 * Callback that forwards a stack string to shareCrashLog with the Context and crash row bound at
 * construction.
 */
package com.example.schedule.ui.campus

import android.content.Context
import com.example.schedule.data.campus.CampusCrashRow

internal class ShareCrashLogAction(
    private val context: Context,
    private val row: CampusCrashRow,
) : (String) -> Unit {

    override fun invoke(stack: String) {
        shareCrashLog(context, row, stack)
    }
}
