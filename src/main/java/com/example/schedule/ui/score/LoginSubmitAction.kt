/*
 * Two-string callback that asks the view model to sync with the given username and password, then
 * sets the password-visibility state to hidden.
 */
package com.example.schedule.ui.score

import androidx.compose.runtime.MutableState

internal class LoginSubmitAction(
    private val viewModel: ScoreViewModel,
    private val passwordVisible: MutableState<Boolean>,
) : (String, String) -> Unit {
    override fun invoke(u: String, p: String) {
        viewModel.startSync(u, p)
        passwordVisible.value = false
    }
}
