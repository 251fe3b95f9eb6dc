/*
 * Bundles into one immutable value everything a view needs for the current step: the word and its
 * neighbours, typed input, quiz options and the chosen answer, batch marks, progress counts and
 * preferences.
 */
package com.example.schedule.ui.anchor

import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwSentenceUi
import com.example.schedule.data.tw.TwSettings
import com.example.schedule.data.tw.TwStepType
import com.example.schedule.data.tw.TwWord

/**
 * The defaults describe the loading screen before a session starts; a changed state comes from
 * copy(). The generated equals compares every field, so two snapshots are equal only when all
 * match. word, summary, sentence, prevWord and nextWord may be null. batchMarks maps a lowercase
 * word to its batch category.
 */
data class TwPracticeUi(
    val loading: Boolean = true,
    val mode: TwMode = TwMode.Smart,
    val label: String = "",
    val type: TwStepType = TwStepType.FollowWrite,
    val word: TwWord? = null,
    val masked: Boolean = false,
    val showTranslation: Boolean = true,
    val input: String = "",
    val wrongChar: String = "",
    val revealed: Boolean = false,
    val completed: Boolean = false,
    val shake: Int = 0,
    val stepDone: Int = 0,
    val stepTotal: Int = 0,
    val groupLabel: String = "",
    val hint: String = "",
    val favorite: Boolean = false,
    val mastered: Boolean = false,
    val empty: Boolean = false,
    val finished: Boolean = false,
    val summary: TwSummary? = null,
    val quiz: List<TwWord> = emptyList(),
    val chosen: Int = -1,
    val answerVisible: Boolean = false,
    val note: String = "",
    val prefs: TwSettings.Prefs = TwSettings.Prefs(),
    val prevWord: TwWord? = null,
    val nextWord: TwWord? = null,
    val idlePaused: Boolean = false,
    val sentence: TwSentenceUi? = null,
    val batchMode: Boolean = false,
    val batchCategory: Int = 1,
    val batchMarks: Map<String, Int> = emptyMap(),
    val batchWords: List<TwWord> = emptyList(),
    val nodeIndex: Int = 0,
    val stepIndex: Int = 0,
    val phase: Int = 0,
    val bookIndex: Int = 0,
    val elapsedSeconds: Int = 0
)
