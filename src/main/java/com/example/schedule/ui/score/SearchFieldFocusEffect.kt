/*
 * Requests focus on a search field, silently discarding any thrown exception.
 */
package com.example.schedule.ui.score

import androidx.compose.ui.focus.FocusRequester

fun requestSearchFocus(requester: FocusRequester) {
    runCatching {
        requester.requestFocus()
    }
}
