/*
 * Wraps the lobby form in a GlassCard as one item of a lazy list. It is a composable function
 * object on LazyItemScope that forwards every constructor argument unchanged to a new
 * LobbyFormContent and invokes it immediately. It keeps nothing itself; the MutableState objects
 * belong to whoever builds it, so the form's updates appear there.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec
import kotlinx.coroutines.CoroutineScope

internal class LobbyCardItem(
    private val context: Context,
    private val romNameState: MutableState<String?>,
    private val errorState: MutableState<String?>,
    private val roomCodeState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
    private val roomIdState: MutableState<Boolean>,
    private val viewModel: ArcadeViewModel,
    private val skin: SkinSpec,
    private val scope: CoroutineScope
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
                GlassCard {
                    // A new form object is made on every recomposition. It holds only references,
                    // so no state is lost between frames.
                    LobbyFormContent(
                        context = context,
                        romNameState = romNameState,
                        errorState = errorState,
                        roomCodeState = roomCodeState,
                        busyState = busyState,
                        roomIdState = roomIdState,
                        viewModel = viewModel,
                        skin = skin,
                        scope = scope
                    )()
                }
    }
}
