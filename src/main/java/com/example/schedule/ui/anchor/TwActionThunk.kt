/*
 * Runs one of many tap and back actions for the Tw screens through a single Function0, picking the
 * branch by kind and casting primary and secondary to the types that branch expects. The branches
 * navigate or pop the NavController, write Compose state, call view-model methods, play haptics or
 * request focus. If kind and arguments don't match, the cast throws ClassCastException when invoke
 * runs, not when the thunk is built.
 */
package com.example.schedule.ui.anchor

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.example.schedule.data.tw.TwArticleBook
import com.example.schedule.data.tw.TwMode
import com.example.schedule.data.tw.TwPair
import com.example.schedule.data.tw.TwSentenceUi
import com.example.schedule.data.tw.TwWord
import com.example.schedule.navigation.Screen
import com.example.schedule.ui.components.ExpandAnchor
import com.example.schedule.util.Haptics
import kotlinx.coroutines.flow.update

class TwActionThunk(
    val primary: Any?,
    val kind: Int,
    val secondary: Any?
) : Function0<Any?> {

    /**
     * Takes the controller first and stores it as secondary, which matches the branches that cast
     * secondary to NavController.
     */
    constructor(controller: NavController, primary: Any?, kind: Int) : this(primary, kind, controller)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val vm = primary as TwArticlePracticeViewModel
                val nav = secondary as NavController
                run {
                    // Sets paused and persists the position, then stops audio, and only then pops,
                    // so all view-model work runs before the screen leaves the back stack.
                    vm.paused = true
                    vm.persistPosition()
                    vm.audio.stopAll()
                    nav.popBackStack()
                }
            }
            1 -> {
                val onImport = primary as Function1<String, Any?>
                val impText = secondary as State<*>
                run {
                    val content = impText.value as String
                    // Blank or whitespace-only text is ignored, so onImport never receives empty
                    // content.
                    if (content.isNotBlank()) {
                        onImport.invoke(content)
                    }
                }
            }
            2 -> {
                val book = primary as TwArticleBook
                val impBookId = secondary as MutableState<*>
                // Stores the tapped book's id in impBookId; kind 7 resets it to null.
                run {
                    (impBookId as MutableState<Any?>).value = book.id
                }
            }
            3 -> {
                val st = primary as State<*>
                val nav = secondary as NavController
                run {
                    // The route embeds the hub state's mode as read at tap time, not as it was
                    // when the thunk was built.
                    nav.navigate("twPractice?mode=${(st.value as TwHubUi).mode}")
                }
            }
            4 -> {
                val vm = primary as TwPracticeViewModel
                val nav = secondary as NavController
                run {
                    vm.onPause()
                    nav.popBackStack()
                }
            }
            5 -> {
                val kb = primary as SoftwareKeyboardController?
                val fr = secondary as FocusRequester
                run {
                    // Any throw from requestFocus, such as from a requester that is not yet
                    // attached, is swallowed so the keyboard show below still runs; a null
                    // controller skips showing.
                    try { fr.requestFocus() } catch (_: Throwable) {}
                    kb?.show()
                }
            }
            6 -> {
                val nav = secondary as NavController
                val st2 = primary as TwArticlePracticeUi
                run {
                    // The route uses the book id and the next article's id from the captured UI
                    // snapshot; the thunk is built only when a next article exists.
                    nav.navigate(Screen.twArticlePracticeRoute(st2.bookId, st2.nextArticle!!.id))
                }
            }
            7 -> {
                val showImportDialog = primary as MutableState<*>
                val impBookId = secondary as MutableState<*>
                // Closes the import dialog flag and clears the book id chosen in kind 2.
                run {
                    (showImportDialog as MutableState<Boolean>).value = false
                    (impBookId as MutableState<Any?>).value = null
                }
            }
            8 -> {
                val onTap = primary as Function1<Any, Any?>
                val pair = secondary as TwPair
                run {
                    Haptics.tapLight()
                    // The haptic fires before the callback, which receives only the pair's text.
                    onTap.invoke(pair.text)
                }
            }
            9 -> {
                val expand = primary as ExpandAnchor
                val onContinue = secondary as Function0<Any?>
                run {
                    Haptics.tapMedium()
                    // The continue callback is wrapped in HapticActionWrapper with kind 13 and
                    // handed to the expand animation instead of being called here.
                    expand.expandFrom(TwColors.primaryColor) { HapticActionWrapper(onContinue, 13).invoke() }
                }
            }
            // Passes the captured mode to the callback, so primary must accept a TwMode.
            10 -> (primary as Function1<Any?, Any?>).invoke(secondary as TwMode)
            11 -> {
                val vm = primary as TwPracticeViewModel
                val ss = secondary as TwSentenceUi
                run {
                    Haptics.tapLight()
                    vm.audio.playSentence(ss.text)
                }
            }
            else -> {
                val vm = primary as TwPracticeViewModel
                val w = secondary as TwWord
                run {
                    Haptics.tapLight()
                    // Lowercasing makes marks case-insensitive, so "The" and "the" share one
                    // entry.
                    val key = w.word.lowercase()
                    // Toggles the word's mark for the current batch category
                    vm.mutableState.update { ui ->
                        val newMap = ui.batchMarks.toMutableMap()
                        val existing = newMap[key]
                        // The same category removes the mark. No mark, or a mark in another
                        // category, sets this one: batchCategory 2 on a word marked 1 replaces the
                        // mark with 2.
                        if (existing == ui.batchCategory) newMap.remove(key) else newMap[key] = ui.batchCategory
                        ui.copy(batchMarks = newMap)
                    }
                }
            }
        }
        // Each branch's result is discarded, so callers always get Unit.
        return Unit
    }
}
