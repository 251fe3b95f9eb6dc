/*
 * Copies a WebView's loading progress into a Compose int state, so UI that reads the state updates
 * as the page loads.
 */
package com.example.schedule.ui.notice

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState

class ProgressChromeClient(private val state: MutableIntState) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        state.intValue = newProgress
    }
}
