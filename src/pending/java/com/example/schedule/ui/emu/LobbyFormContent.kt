/*
 * Draws the online two-player lobby form: a title and a note, then one of two branches. If
 * romNameState holds a value, it shows that value with ways to clear it; otherwise it shows a
 * room-code field with create and join buttons. Both buttons share busyState and errorState. A
 * click sets busy, clears the error and launches work in the given scope. That work writes its
 * outcome back into the same states, and recomposition then switches the branch. Room ids returned
 * by either call are also saved in the "nes_emu" preferences under "nes_net_room".
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.SportsEsports
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.inkContainer
import com.example.schedule.ui.theme.inkPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Owns no state of its own: every MutableState comes from the caller, so the parent and this form
 * read and write the same objects. LobbyCardItem builds a fresh instance and invokes it at once.
 */
internal class LobbyFormContent(
    private val context: Context,
    private val romNameState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val roomCodeState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val roomIdState: MutableState<Boolean>,
    private val viewModel: ArcadeViewModel,
    private val skin: SkinSpec,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
                Column {
                    Text("联机双排", color = skin.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(
                        "双方需选择同一个 ROM；联机模式为保证同步默认静音",
                        modifier = Modifier.padding(top = 2.dp, bottom = 10.dp),
                        color = skin.textSecondary,
                        fontSize = 12.sp
                    )

                    // Reading the state here subscribes this composition to it. A non-null value
                    // selects the summary branch; null selects the entry branch.
                    val pickedRom = romNameState.value
                    if (pickedRom != null) {
                        val ink = inkPrimary()
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp),
                            color = ink.inkContainer()
                        ) {
                            Row(
                                modifier = Modifier.padding(12.dp).fillMaxWidth(),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(Icons.Outlined.SportsEsports, null, tint = ink)
                                Spacer(Modifier.width(8.dp))
                                Text(pickedRom, color = MaterialTheme.colorScheme.onPrimaryContainer, maxLines = 1)
                                // The weighted spacer takes all leftover width, pushing the arrow
                                // icon to the far end of the row.
                                Spacer(Modifier.weight(1f))
                                Icon(
                                    Icons.AutoMirrored.Outlined.ArrowForward,
                                    contentDescription = "选择其他 ROM",
                                    tint = ink,
                                    modifier = Modifier.clickable {
                                        // Clearing romNameState switches the form back to the
                                        // room-code entry branch. The error is cleared here too,
                                        // whereas the button below clears only romNameState and
                                        // leaves any error in place.
                                        errorState.value = null
                                        romNameState.value = null
                                    }
                                )
                            }
                        }
                        Spacer(Modifier.height(8.dp))
                        Button(
                            onClick = { romNameState.value = null },
                            modifier = Modifier.fillMaxWidth()
                        ) { Text("重新选择") }
                    } else {
                        val rc = roomCodeState.value
                        // Every keystroke is stored uppercased, so typing "ab12" leaves "AB12" in
                        // roomCodeState. Leading and trailing spaces survive here and are trimmed
                        // only when joining.
                        OutlinedTextField(
                            value = rc,
                            onValueChange = { roomCodeState.value = it.uppercase() },
                            modifier = Modifier.fillMaxWidth(),
                            placeholder = { Text("房间码（留空则由对方先建房）") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            singleLine = true
                        )
                        Spacer(Modifier.height(10.dp))
                        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
                            // Create is enabled only while nothing is busy and gameManager reports
                            // ready. It does not need a room code.
                            Button(
                                onClick = {
                                    busyState.value = true
                                    errorState.value = null
                                    scope.launch {
                                        // On success the new room id goes into romNameState, which
                                        // turns it non-null and flips the form to the summary
                                        // branch. roomIdState is set to false, and the id is
                                        // persisted for later reads of "nes_net_room".
                                        val result = viewModel.apiCreateRoom()
                                        result.onSuccess { room ->
                                            romNameState.value = room.roomId
                                            roomIdState.value = false
                                            context.getSharedPreferences("nes_emu", Context.MODE_PRIVATE)
                                                .edit().putString("nes_net_room", room.roomId).apply()
                                        }.onFailure {
                                            errorState.value = it.message ?: "创建房间失败"
                                        }
                                        // Runs after either outcome, re-enabling both buttons and
                                        // replacing the loading label with the normal one.
                                        busyState.value = false
                                    }
                                },
                                enabled = !busyState.value && viewModel.gameManager.isReady(),
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(12.dp)
                            ) { Text(if (busyState.value) "加载中…" else "创建房间") }
                            // Join additionally needs a non-blank code, so a field holding only
                            // spaces keeps it disabled.
                            Button(
                                onClick = {
                                    busyState.value = true
                                    errorState.value = null
                                    scope.launch {
                                        // The arguments are positional. romNameState fills
                                        // JoinRoomCoroutine's roomIdState, and this class's
                                        // roomIdState fills its joiningState. A successful join
                                        // therefore stores the id in romNameState and sets
                                        // roomIdState to false, the same as the create path.
                                        JoinRoomCoroutine(
                                            viewModel,
                                            roomCodeState,
                                            context,
                                            romNameState,
                                            roomIdState,
                                            errorState,
                                            busyState
                                        ).run()
                                    }
                                },
                                enabled = !busyState.value && (roomCodeState.value.isNotBlank() && viewModel.gameManager.isReady()),
                                modifier = Modifier.weight(1f),
                                shape = RoundedCornerShape(12.dp)
                            ) { Text("加入房间") }
                        }
                    }
                }
    }
}
