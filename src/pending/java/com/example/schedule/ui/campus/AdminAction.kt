/*
 * Bundles admin click handlers into one () -> Unit chosen by id, where text and choice are untyped
 * states whose meaning depends on the branch. The casts are unchecked, so reading a state whose
 * value has another type throws ClassCastException. The secondary constructor fixes id to 5, which
 * falls through to the else branch.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

class AdminAction(
    private val _viewModel: CampusViewModel,
    private val _adminPass: String,
    private val text: MutableState<*>,
    private val choice: MutableState<*>,
    private val id: Int
) : () -> Unit {
    constructor(
        text: MutableState<*>,
        choice: MutableState<*>,
        viewModel: CampusViewModel,
        adminPass: String
    ) : this(viewModel, adminPass, text, choice, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (id) {
            // Both clear branches turn their dialog flag off before the view model call and give
            // it a CampusAuditStateSetter over choice.
            0 -> {
                (text as MutableState<Boolean>).value = false
                _viewModel.clearFeedback(_adminPass, CampusAuditStateSetter(0, choice))
            }
            1 -> {
                Haptics.tapLight()
                _viewModel.feedbackPick.value = null
                (choice as MutableState<String>).value = text.value as String
                // Choice gets the untrimmed text, while the view model receives the trimmed value.
                _viewModel.auditAction(_adminPass, (text.value as String).trim())
            }
            // Toggles the flag. Only when the flag turns off with a non-blank choice is the choice
            // cleared and an empty action sent, so closing with nothing chosen makes no call.
            2 -> {
                val flag = text as MutableState<Boolean>
                flag.value = !flag.value
                if (!flag.value) {
                    if ((choice.value as String).isNotBlank()) {
                        (choice as MutableState<String>).value = ""
                        _viewModel.auditAction(_adminPass, "")
                    }
                }
            }
            3 -> {
                val flag = text as MutableState<Boolean>
                flag.value = !flag.value
                if (!flag.value) {
                    if ((choice.value as String).isNotBlank()) {
                        (choice as MutableState<String>).value = ""
                        _viewModel.deleteCrashLog(_adminPass, "", "")
                    }
                }
            }
            4 -> {
                (text as MutableState<Boolean>).value = false
                _viewModel.clearCrashLogs(_adminPass, CampusAuditStateSetter(7, choice))
            }
            else -> CampusAvatarComposable(text, choice, _viewModel, _adminPass)
        }
    }
}
