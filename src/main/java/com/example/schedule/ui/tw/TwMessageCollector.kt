/*
 * Shows every string collected from a flow as a short Android toast, using the given context.
 */
package com.example.schedule.ui.tw

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

internal class TwMessageCollector(private val context: Context) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }
}
