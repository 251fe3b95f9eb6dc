/*
 * Compose text callback that stores every edit unchanged in textState.
 */
package com.example.schedule.ui.memo

import androidx.compose.runtime.MutableState

class MemoTextChangeListener(val textState: MutableState<String>) :
    Function1<String, Unit> {
    override operator fun invoke(text: String) {
        textState.value = text
    }
}
