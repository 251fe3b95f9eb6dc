/*
 * A single-argument handler, chosen by kind, for text changes, focus changes, lazy-list content,
 * lifecycle setup and dialog results on the Tw screens. Most branches cast primary and secondary
 * to captured objects and p1 to the event value, act on them and return Unit. Kinds 6, 7 and 10
 * instead register a TwLifecycleObserver on the owner's lifecycle and return a dispose object that
 * holds it. The secondary constructor takes the view model second and stores it as primary.
 */
package com.example.schedule.ui.anchor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwBook
import com.example.schedule.data.tw.TwBooks
import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwWord

class TwEventLambda(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?
) : Function1<Any?, Any?> {

    constructor(secondary: Any?, primary: TwArticlePracticeViewModel, kind: Int) : this (primary, kind, secondary)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val vm = primary as TwArticlePracticeViewModel
                val go = secondary as Function0<Any?>
                run {
                    val ss = vm.sentenceFlow
                    // The space is typed only when a sentence flow exists, but go always runs.
                    if (ss != null) vm.handleEvent(ss.typeChar(' '))
                    go.invoke()
                }
            }
            1 -> {
                val roundTyping = secondary as MutableState<TextFieldValue>
                val vm = primary as TwArticlePracticeViewModel
                val nv = p1 as TextFieldValue
                run {
                    val old = roundTyping.value.text
                    val new = nv.text
                    if (new != old) {
                        // Only the changed middle part is replayed: removed chars as deletions, added chars as typing
                        var start = 0
                        while (start < old.length && start < new.length && old[start] == new[start]) start++
                        var endOld = old.length
                        var endNew = new.length
                        while (endOld > start && endNew > start && old[endOld - 1] == new[endNew - 1]) { endOld--; endNew-- }
                        // resetInput is called once per removed character; replacing "ab" with "x"
                        // calls it twice before x is typed.
                        repeat(endOld - start) { vm.resetInput() }
                        val added = new.substring(start, endNew)
                        for (ch in added) {
                            when {
                                // Space and newline both count as a word break; any character that
                                // is not a letter, an apostrophe or a hyphen is dropped.
                                ch == ' ' || ch == '\n' -> { vm.sentenceFlow?.let { vm.handleEvent(it.typeChar(' ')) } }
                                ch.isLetter() || ch == '\'' || ch == '-' -> vm.typeChar(ch)
                            }
                        }
                        // An empty field, or one over 200 characters, resets to a single space.
                        // The field therefore never stays empty, and a later backspace still
                        // changes the text and is replayed as a deletion.
                        roundTyping.value = if (new.isEmpty() || new.length > 200) TextFieldValue(" ") else nv
                    }
                }
            }
            2 -> {
                val b = primary as TwBook
                val onSelect = secondary as Function1<TwBook, Any?>
                val scope = p1 as LazyListScope
                run {
                    // The rows come from TwBooks.all, keyed by TwSelectorLambda(2). The row whose
                    // id matches the captured book is bold, and a tap passes that row's book to
                    // onSelect.
                    scope.items(TwBooks.all, key = TwSelectorLambda(2)) { item ->
                        Text(
                            text = item.name,
                            fontWeight = if (item.id == b.id) FontWeight.Bold else FontWeight.Normal,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onSelect.invoke(item) }
                                .padding(12.dp)
                        )
                    }
                }
            }
            3 -> {
                val vm = primary as TwViewModel
                val nav = secondary as NavController
                val mode = p1 as TwMode
                run {
                    // Sets the view model's mode and builds the route from the same ordinal, so
                    // the two agree.
                    vm.setMode(mode.ordinal)
                    nav.navigate("twPractice?mode=${mode.ordinal}")
                }
            }
            4 -> {
                val vm = primary as TwPracticeViewModel
                val onGrantCredits = secondary as Function0<Any?>
                run {
                    // onGrantCredits runs after onSpace on every call.
                    vm.onSpace()
                    onGrantCredits.invoke()
                }
            }
            5 -> {
                val kb = primary as SoftwareKeyboardController?
                val keyboardOpen = secondary as State<*>
                val focus = p1 as FocusState
                run {
                    // The keyboard shows only when the field gains focus and keyboardOpen is
                    // already true; losing focus does nothing.
                    if (focus.isFocused && (keyboardOpen as State<Boolean>).value) kb?.show()
                }
            }
            6 -> {
                val owner = secondary as LifecycleOwner
                val vm = primary as TwArticlePracticeViewModel
                // Returns the dispose object directly and skips the final Unit. The object carries
                // the owner, the observer and the view model, and the observer is added before the
                // object is built.
                return run {
                    val obs = TwLifecycleObserver(vm, 0)
                    owner.lifecycle.addObserver(obs)
                    TwArticlePracticeDispose(owner, obs, vm)
                }
            }
            7 -> {
                val owner = primary as LifecycleOwner
                val vm = secondary as TwArticlesViewModel
                return run {
                    // Same pattern with observer kind 1, but here the dispose object carries only
                    // the owner and the observer.
                    val obs = TwLifecycleObserver(vm, 1)
                    owner.lifecycle.addObserver(obs)
                    TwArticlesDispose(owner, obs)
                }
            }
            8 -> {
                val vm = primary as TwArticlesViewModel
                val showNewBook = secondary as MutableState<*>
                val name = p1 as String
                run {
                    (showNewBook as MutableState<Boolean>).value = false
                    // The new-book flag is cleared before createBook is called with the entered
                    // name and TwSelectorLambda(6).
                    vm.createBook(name, TwSelectorLambda(6))
                }
            }
            9 -> {
                val vm = primary as TwViewModel
                val showBookPicker = secondary as MutableState<*>
                val book = p1 as TwBook
                run {
                    (showBookPicker as MutableState<Boolean>).value = false
                    // Closes the picker, then selects the book by its id.
                    vm.selectBook(book.id)
                }
            }
            10 -> {
                val owner = primary as LifecycleOwner
                val vm = secondary as TwPracticeViewModel
                return run {
                    // Uses observer kind 2 for the practice view model and returns the dispose
                    // object as kinds 6 and 7 do.
                    val obs = TwLifecycleObserver(vm, 2)
                    owner.lifecycle.addObserver(obs)
                    TwPracticeDispose(owner, obs)
                }
            }
            else -> {
                val showNoteSheet = primary as TwViewModel
                val noteSheetWord = secondary as TwWord
                val note = p1 as String
                run {
                    // Saves the entered note against the word's text.
                    showNoteSheet.saveNote(noteSheetWord.word, note)
                }
            }
        }
        return Unit
    }
}
