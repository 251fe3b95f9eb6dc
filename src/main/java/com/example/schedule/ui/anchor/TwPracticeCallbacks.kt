/*
 * Dispatches one-argument practice-screen callbacks by mode. These set the word-question option,
 * speak a sentence, or register the screen's dispose handler. Any other mode looks a word up
 * case-insensitively in the view model's word index.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.viewModelScope
import com.example.schedule.util.Haptics
import kotlinx.coroutines.launch

class TwPracticeCallbacks(
    private val viewModel: TwPracticeViewModel,
    private val mode: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return if (mode == 0) {
        val ask = arg as Boolean
        Haptics.tapLight()
        viewModel.viewModelScope.launch { viewModel.setShowWordQuestion(ask) }
        Unit
    }
        else if (mode == 1) (arg as String).let { w -> viewModel.audio.playSentence(w); Unit }
        else if (mode == 2) (arg as DisposableEffectScope).onDispose { viewModel.onPause() }
        else viewModel.wordIndex[(arg as String).lowercase()]
    }
}
