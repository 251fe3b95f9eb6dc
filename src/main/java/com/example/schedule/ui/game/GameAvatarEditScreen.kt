/*
 * Edits the game identity (route gameAvatarEdit) that every game room shows: a nickname and an
 * avatar picked from the server's avatar list. The shuffle button picks a random avatar with its
 * name; saving goes through GameActionLambda, which stores the pair in the gomoku prefs and the
 * manager's state, and the screen then returns to where it came from.
 */
package com.example.schedule.ui.game

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar

/**
 * Nickname and avatar are edited in local holders and reach the model only when Save is pressed;
 * the back arrow leaves without saving.
 */
@Composable
fun GameAvatarEditScreen(
    navController: NavController,
    model: GomoViewModel = hiltViewModel(),
) {
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val avatars by model.avatarsFlow.collectAsStateWithLifecycle()
    // Both holders are seeded from uiState at the first composition only, so later changes to
    // uiState do not overwrite what the user has typed.
    val nick = remember { mutableStateOf(uiState.myName) }
    val avatar = remember { mutableStateOf(uiState.myAvatar) }
    val saved = remember { mutableStateOf(false) }

    // Asks the model once for the avatar list; the grid and the shuffle button follow avatarsFlow
    // as it fills.
    LaunchedEffect(Unit) { model.loadAvatars() }
    // Pops back once saved becomes true; keying on the flag restarts the effect on each change,
    // and the false case does nothing.
    LaunchedEffect(saved.value) { if (saved.value) navController.popBackStack() }

    Column(
        Modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                "‹",
                modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable { navController.popBackStack() }
                    .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Text("游戏身份", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
        }
        Spacer(Modifier.height(16.dp))
        // A blank avatar falls back to the chess piece emoji.
        CampusAvatar(avatar.value.ifBlank { "♟️" }, 88f, 40)
        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = nick.value,
            onValueChange = { nick.value = it },
            label = GameAvatarEditScreenSingletons.avatarEditNickLabelLambda,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        OutlinedButton(
            onClick = {
                avatars.randomOrNull()?.let { (name, url) ->
                    avatar.value = url
                    // For example, a stem "猫" becomes something like "猫4821"; the range 1000..9999
                    // always adds exactly four digits.
                    nick.value = name + (1000..9999).random()
                }
            },
            enabled = avatars.isNotEmpty(),
            content = GameAvatarEditScreenSingletons.avatarEditShuffleButtonLambda,
        )
        Spacer(Modifier.height(8.dp))
        // Adaptive fits as many columns of at least 64dp as the width allows; weight(1f) gives the
        // grid the remaining height so the Save button stays at the bottom.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(64.dp),
            modifier = Modifier.weight(1f).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Tapping an avatar changes only the picture; the nickname is left as typed.
            items(avatars) { (_, url) ->
                CampusAvatar(url, 56f, 24, Modifier.clickable { avatar.value = url })
            }
        }
        Spacer(Modifier.height(8.dp))
        // Saving is handed the model and all three holders, including the flag that the effect
        // above watches.
        Button(
            onClick = GameActionLambda(model, nick, avatar, saved),
            modifier = Modifier.fillMaxWidth(),
            content = GameAvatarEditScreenSingletons.avatarEditSaveButtonLambda,
        )
    }
}
