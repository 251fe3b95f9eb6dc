/*
 * Turns one value from a settings control into a saved setting, or plays text through the view
 * model's audio. kind is fixed at construction and selects both the setting and the type the
 * incoming value must have. Kinds 0, 1 and 6 take an Int, kinds 2 to 5 and 7 to 13 take a Boolean,
 * and any other kind takes a String. A value of the wrong type throws ClassCastException at the
 * cast before anything is launched.
 */
package com.example.schedule.ui.anchor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Setting change callbacks; [kind] selects the setting, the last kind plays the given text. */
class ItemsIndexedContent(
    val viewModel: TwViewModel,
    val kind: Int
) : Function1<Any, Unit> {
    /**
     * Each save runs in a coroutine on viewModelScope. invoke returns before the write finishes,
     * and a pending save is cancelled if the view model is cleared. Rapid repeated changes each
     * launch their own coroutine.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val clickCount = value as Int
                viewModel.viewModelScope.launch { saveDailyNew(viewModel, clickCount) }
            }
            1 -> {
                val clickCount = value as Int
                viewModel.viewModelScope.launch { saveReviewRatio(viewModel, clickCount) }
            }
            2 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveAutoAddRandomReview(viewModel, checked) }
            }
            3 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveAutoNext(viewModel, checked) }
            }
            4 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveIgnoreCase(viewModel, checked) }
            }
            5 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveShowEtymology(viewModel, checked) }
            }
            6 -> {
                val clickCount = value as Int
                viewModel.viewModelScope.launch { saveWordFontSize(viewModel, clickCount) }
            }
            7 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveShowNearWord(viewModel, checked) }
            }
            8 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveShowWordQuestion(viewModel, checked) }
            }
            9 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { savePracticeSentence(viewModel, checked) }
            }
            10 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveAutoPlayFirstSentence(viewModel, checked) }
            }
            11 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveAlwaysShowNote(viewModel, checked) }
            }
            12 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveWordSound(viewModel, checked) }
            }
            13 -> {
                val checked = value as Boolean
                viewModel.viewModelScope.launch { saveKeySound(viewModel, checked) }
            }
            else -> {
                // Every kind above 13, and any negative kind, reaches this branch and plays the
                // value synchronously, with no coroutine.
                viewModel.audio.playWord(value as String)
            }
        }
    }
}
