/*
 * Wraps the auto-read step. Each run() call plays the current word only while the playing flag is
 * on and a current word exists, otherwise doing nothing.
 */
package com.example.schedule.ui.vocab

import androidx.compose.runtime.State

/** 自动朗读：处于播放态时朗读当前单词 */
internal class VocabAutoPlayEffect(
    private val isPlayingState: State<Boolean>,
    private val uiStateState: State<VocabUiState>,
    private val viewModel: VocabViewModel
) {
    fun run() {
        if (isPlayingState.value) {
            val cur = uiStateState.value.current
            if (cur != null) viewModel.playWord(cur.word)
        }
    }
}
