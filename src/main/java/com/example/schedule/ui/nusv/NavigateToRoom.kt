/*
 * Acts on a pending room id. If the state holds one, it clears the model's pendingRoom and
 * navigates to the game route "nusvGame/<room>". A null value returns without doing anything.
 */
package com.example.schedule.ui.nusv

import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.example.schedule.ui.game.GomoViewModel

/** 有待进入的房间时清空该状态并跳转到对局页 */
internal fun navigateToRoom(
    valueState: State<String?>,
    model: GomoViewModel,
    navController: NavController
) {
    val room = valueState.value ?: return
    model.gameManager.currentRoomIdState.value = null
    // launchSingleTop keeps a second copy of the destination off the back stack when that
    // destination is already on top.
    navController.navigate("nusvGame/$room") { launchSingleTop = true }
}
