/*
 * Runs one of two actions chosen by constructor: a hint action that stores a suggested move, and
 * an identity action that saves nickname and avatar. Both public constructors pack their arguments
 * into the same generic fields, and invoke casts them back according to kind.
 */
package com.example.schedule.ui.game

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.schedule.util.Haptics

class GameActionLambda private constructor(
    val kind: Int,
    val payload: Any?,
    val inputState: MutableState<*>,
    val stoneOrAvatarState: Any?,
    val countOrFlagState: MutableState<*>
) : () -> Unit {
    constructor(vm: GomoViewModel, nickInput: MutableState<String>, avatarId: MutableState<String>, showIdentity: MutableState<Boolean>) : this(1, vm, nickInput, avatarId, showIdentity)

    /**
     * The hint form stores hMove as inputState and p as stoneOrAvatarState, so the field order
     * differs from this parameter order.
     */
    constructor(b: Array<IntArray>, p: Stone, hMove: MutableState<Pair<Int, Int>?>, fCount: MutableIntState) : this(0, b, hMove, p, fCount)

    override fun invoke(): Unit = when (kind) {
        0 -> {
            val b = payload as Array<IntArray>
            val p = stoneOrAvatarState as Stone
            val hMove = inputState as MutableState<Pair<Int, Int>?>
            val fCount = countOrFlagState as MutableIntState
            val h = GomoHint.suggestMove(b, p)
            hMove.value = h
            // Each hint use lowers fCount by one, after the suggestion has been stored.
            fCount.intValue -= 1
            Haptics.tapLight()
            Unit
        }

        else -> {
            val vm = payload as GomoViewModel
            val nickInput = inputState as MutableState<String>
            val avatarId = stoneOrAvatarState as MutableState<String>
            val showIdentity = countOrFlagState as MutableState<Boolean>
            Haptics.tapMedium()
            // A blank or whitespace-only nickname falls back to a fixed default name, and the
            // trimmed value is what gets saved.
            val n = nickInput.value.trim().ifBlank { "棋手" }; val av = avatarId.value
            val manager = vm.gameManager
            // apply queues the preference write asynchronously, while the UI state below updates
            // at once with identityLoading cleared.
            manager.prefs.edit().putString("nick", n).putString("avatar", av).apply()
            manager.uiState.value = manager.uiState.value.copy(identityLoading = false, myName = n, myAvatar = av)
            showIdentity.value = true
            Unit
        }
    }
}
