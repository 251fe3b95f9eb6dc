/*
 * Adapts the view model's jwSync call into a three-argument function, passing username, password
 * and the remember flag through unchanged.
 */
package com.example.schedule.ui.imports

/**
 * 教务一键同步登录按钮。
 */
internal class JwSyncLoginAction(
    private val viewModel: ImportViewModel,
) : (String, String, Boolean) -> Unit {
    override fun invoke(username: String, password: String, remember: Boolean) {
        viewModel.jwSync(username, password, remember)
    }
}
