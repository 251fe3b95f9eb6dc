/*
 * Adapts copyCrashStack to a String callback, binding the Context given at construction.
 */
package com.example.schedule.ui.campus

import android.content.Context

internal class CopyCrashStackAction(private val context: Context) : (String) -> Unit {

    override fun invoke(stack: String) {
        copyCrashStack(context, stack)
    }
}
