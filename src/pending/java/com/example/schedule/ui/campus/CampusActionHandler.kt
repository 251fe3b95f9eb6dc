/*
 * Packs seven tap actions into one callable: mode picks how the three untyped fields are cast and
 * used. Each construction must pass objects matching the casts for its mode, or invoke throws
 * ClassCastException. The secondary constructor fixes mode 5.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import com.example.schedule.data.campus.CampusCrashRow
import com.example.schedule.data.campus.CampusPost
import com.example.schedule.data.settings.AppSettings
import com.example.schedule.util.Haptics

class CampusActionHandler(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val mode: Int,
) : () -> Unit {

    /**
     * Arguments arrive as first, second, target, but the view model is stored in target, with
     * first as the search text and second as the nullable query state.
     */
    constructor(first: MutableState<*>, second: MutableState<*>, target: CampusViewModel) : this(target, first, second, 5)

    override fun invoke() {
        when (mode) {
            0 -> {
                val viewModel = target as CampusViewModel
                val adminPass = first as String
                val crashId = (second as CampusCrashRow).id
                viewModel.loadCrashDetail(adminPass, crashId)
            }
            1 -> {
                val onConfirm = target as () -> Unit
                val input = first as MutableState<*>
                val dismiss = second as MutableState<Boolean>
                // Only the fixed code runs the action; anything else raises the error flag
                if (input.value as String? == "10086") {
                    Haptics.tapLight()
                    onConfirm()
                } else {
                    Haptics.tapLight()
                    dismiss.value = true
                }
            }
            2 -> {
                val viewModel = target as CampusViewModel
                val post = first as CampusPost
                val saved = second as MutableState<Boolean>
                Haptics.tapLight()
                viewModel.toggleFavorite(post.id)
                // The local saved flag is flipped here rather than read back from the view model.
                saved.value = !saved.value
            }
            3 -> {
                val settings = target as State<AppSettings?>
                val editText = first as MutableState<String>
                val showEdit = second as MutableState<Boolean>
                Haptics.tapLight()
                // The text falls back to an empty string when settings or the nickname is null.
                editText.value = settings.value?.campusNickname ?: ""
                showEdit.value = true
            }
            4 -> {
                val viewModel = target as CampusProfileViewModel
                val newName = first as MutableState<String>
                val showRename = second as MutableState<Boolean>
                viewModel.rename(newName.value)
                // The rename dialog is closed right after rename is called, whatever that call
                // does.
                showRename.value = false
            }
            5 -> {
                val searchText = first as MutableState<String>
                // The current text is passed as its own argument alongside its state.
                submitSearch(searchText, second as MutableState<String?>, target as CampusViewModel, searchText.value)
            }
            else -> {
                val clipboard = target as ClipboardManager
                val text = first as String
                val onDismiss = second as () -> Unit
                clipboard.setText(AnnotatedString(text))
                onDismiss()
            }
        }
    }
}
