/*
 * Adapts the view model's nickname-based friend request into a two-argument function that carries
 * the share code given at construction.
 */
package com.example.schedule.ui.share

class AddFriendByNicknameHandler(
    private val viewModel: ShareViewModel,
    private val code: String,
) : (String, (Boolean, String) -> Unit) -> Unit {
    override fun invoke(nickname: String, onResult: (Boolean, String) -> Unit) {
        viewModel.addFriendByNickname(nickname, code, onResult)
    }
}
