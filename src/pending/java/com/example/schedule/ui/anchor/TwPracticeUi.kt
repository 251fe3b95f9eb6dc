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
 * Every property is a val with no default, so each construction supplies all of them and a changed
 * state comes from copy(). The generated equals compares every field, so two snapshots are equal
 * only when all match. word, summary, sentence, prevWord and nextWord may be null.
 */
data class TwPracticeUi(
    val loading: Boolean,
    val mode: TwMode,
    val label: String,
    val type: TwStepType,
    val word: TwWord?,
    val masked: Boolean,
    val showTranslation: Boolean,
    val input: String,
    val wrongChar: String,
    val revealed: Boolean,
    val completed: Boolean,
    val shake: Int,
    val stepDone: Int,
    val stepTotal: Int,
    val groupLabel: String,
    val hint: String,
    val favorite: Boolean,
    val mastered: Boolean,
    val empty: Boolean,
    val finished: Boolean,
    val summary: TwSummary?,
    val quiz: List<QuizQ>,
    val chosen: Int,
    val answerVisible: Boolean,
    val note: String,
    val prefs: TwSettings.Prefs,
    val prevWord: TwWord?,
    val nextWord: TwWord?,
    val idlePaused: Boolean,
    val sentence: TwSentenceUi?,
    val batchMode: Boolean,
    val batchCategory: Int,
    val batchMarks: Map<Long, BatchMark>,
    val batchWords: List<TwWord>,
    val nodeIndex: Int,
    val stepIndex: Int,
    val phase: Int,
    val bookIndex: Int
)
