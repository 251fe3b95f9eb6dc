/*
 * A no-argument click handler that picks its behavior by kind and casts three captured values to
 * what that branch needs. The branches speak a sentence, step back through the articles screen,
 * delete a book, start an expand animation, commit a topic edit or open the keyboard. Every branch
 * returns Unit.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwSentenceUi
import com.example.schedule.ui.components.ExpandAnchor
import com.example.schedule.util.Haptics
import kotlinx.coroutines.flow.update

class TwClickAction(
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?,
    val kind: Int
) : Function0<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = primary as TwArticlePracticeViewModel
                val s = secondary as TwSentenceUi
                val afterSpace = tertiary as Function0<Any?>
                run {
                    Haptics.tapLight()
                    vm.audio.playSentence(s.text)
                    // afterSpace runs last, after the tap haptic and the speak request.
                    afterSpace.invoke()
                }
            }
            1 -> {
                val vm = primary as TwArticlesViewModel
                val nav = secondary as NavController
                val st = tertiary as State<*>
                run {
                    // Back first clears a selected book and its articles and calls refresh; the
                    // screen is popped only when no book is selected.
                    if ((st.value as TwArticlesUi).selectedBook != null) {
                        vm._state.update { it.copy(selectedBook = null, articles = emptyList()) }
                        vm.refresh()
                    } else {
                        nav.popBackStack()
                    }
                }
            }
            2 -> {
                val vm = primary as TwArticlesViewModel
                val book = secondary as String
                val confirmDelete = tertiary as MutableState<*>
                run {
                    Haptics.tapMedium()
                    (confirmDelete as MutableState<Any?>).value = null
                    vm.deleteBook(book)
                }
            }
            3 -> {
                val expand = primary as ExpandAnchor
                val style = secondary as ModeStyle
                val start = tertiary as Function0<Any?>
                run {
                    Haptics.tapLight()
                    // The mode style's color starts the expansion, and start runs through
                    // HapticActionWrapper kind 14 rather than directly.
                    expand.expandFrom(style.color) { HapticActionWrapper(start, 14).invoke() }
                }
            }
            4 -> {
                val onChangeTopic = primary as Function1<Any?, Any?>
                val topicDraft = secondary as State<*>
                val editingTopic = tertiary as MutableState<*>
                run {
                    // Commits the current draft, then leaves edit mode; the draft must hold a
                    // String.
                    onChangeTopic.invoke(topicDraft.value as String)
                    (editingTopic as MutableState<Boolean>).value = false
                }
            }
            else -> {
                val keyboard = primary as SoftwareKeyboardController?
                val keyboardOpen = secondary as MutableState<*>
                val roundInputFocusRequester = tertiary as FocusRequester
                run {
                    (keyboardOpen as MutableState<Boolean>).value = true
                    try { roundInputFocusRequester.requestFocus() } catch (_: Throwable) {}
                    keyboard?.show()
                }
            }
        }
        return kotlin.Unit
    }
}
