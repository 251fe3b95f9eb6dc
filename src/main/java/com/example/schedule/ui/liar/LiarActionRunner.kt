/*
 * Runs one lobby or game action against the manager's current UI state. It checks the action's
 * precondition on a snapshot and, only if that holds, launches the body in the manager's scope
 * with that snapshot.
 */
package com.example.schedule.ui.liar


class LiarActionRunner(
    val viewModel: LiarViewModel,
    val action: Int,
) : () -> Unit {
    // 0 starts the game (host only); any other value challenges while it is the player's turn
    override operator fun invoke() {
        when (action) {
            0 -> {
                val manager = viewModel.gameManager
                val value = manager.uiState.value
                val current = value.current
                // A null current means there is no game. Non-hosts and the no-game case do
                // nothing, without reporting any error.
                if (current != null && value.myRole == LiarRole.HOST) {
                    manager.startGame()
                }
            }
            else -> {
                val manager = viewModel.gameManager
                val value = manager.uiState.value
                val current = value.current
                // Turn ownership is decided by comparing currentPlayer with the local name; the
                // manager challenges the room it holds.
                if (current != null && current.status == LiarStatus.PLAYING && current.currentPlayer == value.myName) {
                    manager.challenge()
                }
            }
        }
    }
}
