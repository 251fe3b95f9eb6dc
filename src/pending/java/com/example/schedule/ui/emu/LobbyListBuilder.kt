/*
 * Supplies the lobby's LazyColumn content as a function object. The constructor captures the skin,
 * two picker launchers, navigation, context, a coroutine scope, the view model and many
 * MutableState holders. invoke then adds a fixed sequence of items to the scope it is given. Each
 * item passes a subset of those holders to its own lobbyItem function, so the states are shared
 * across items rather than owned by any one of them.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.example.schedule.ui.arcade.ArcadeViewModel
import com.example.schedule.ui.arcade.NesLibEntry
import com.example.schedule.ui.theme.SkinSpec
import kotlinx.coroutines.CoroutineScope

/** 大厅 LazyColumn 内容构建。 */
internal class LobbyListBuilder(
    private val skinSpec: SkinSpec,
    private val romPickerLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    private val secondaryLauncher: ManagedActivityResultLauncher<Array<String>, *>,
    private val selectedState: MutableState<NesLibEntry?>,
    private val navController: NavController,
    private val context: Context,
    private val searchState: MutableState<String>,
    private val lobbyState: MutableState<GameRoomListResult?>,
    private val filterState: MutableState<GameRoomFilterSpec>,
    private val favoriteState: MutableState<List<String>>,
    private val coroutineScope: CoroutineScope,
    private val arcadeViewModel: ArcadeViewModel,
    private val romNameState: MutableState<String?>,
    private val roomIdState: MutableState<String>,
    private val errorState: MutableState<String>,
    private val busyState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    /**
     * Called with a LazyColumn's LazyListScope; items appear in the order they are added here.
     */
    override fun invoke(listScope: LazyListScope) {
        with(listScope) {
            item { lobbyItem1(skinSpec, romPickerLauncher, secondaryLauncher, selectedState, navController, context, searchState) }
            item { lobbyItem2(navController, skinSpec) }
            item { lobbyItem3(context, lobbyState, filterState, selectedState, favoriteState, romNameState, arcadeViewModel, skinSpec, coroutineScope) }
            item { lobbyItem4(context, searchState, roomIdState, errorState, busyState, romNameState, arcadeViewModel, skinSpec, coroutineScope) }
            // The fifth item exists only while romNameState holds a non-null name, so it comes and
            // goes between the fourth and sixth items as that value changes.
            romNameState.value?.let { romName -> item { lobbyItem5(romName) } }
            item { lobbyItem6(skinSpec) }
            // The trailing 80 dp of empty space lets the sixth item scroll clear of the bottom
            // edge.
            item { Spacer(Modifier.height(80.dp)) }
        }
    }

}
