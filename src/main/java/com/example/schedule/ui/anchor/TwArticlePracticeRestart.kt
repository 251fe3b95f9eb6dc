/*
 * Starts the article over from its first sentence. It reparses the article into a fresh
 * TwSentenceFlow and clears the finish flag, elapsed time, wrong words and saved position. Then it
 * republishes state and speaks the first sentence.
 */
package com.example.schedule.ui.anchor

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.tw.TwSentenceFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** 重来：从头开始整篇练习。 */
fun TwArticlePracticeViewModel.restart() {
    viewModelScope.launch {
        val article = articleRepository.article(articleId) ?: return@launch
        val s = settings.prefsFlow.first()
        // Flattening keeps the same sentence order as at load time, so sentenceIndexes still
        // matches.
        val units = TwSentenceFlow.parseSentences(article.text, article.textCn).flatten()
        val flow = TwSentenceFlow(units, s.ignoreCase)
        sentenceFlow = flow
        finished = false
        elapsedMillis = 0
        completedIndices.clear()
        articleRepository.clearPosition(articleId)
        _uiState.update {
            it.copy(sentence = flow.buildUi(), sectionLabel = progressLabel(flow), done = false, spendMs = 0, wrongWords = emptyList())
        }
        speakCurrent()
        SystemClock.elapsedRealtime()
    }
}
