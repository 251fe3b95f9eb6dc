/*
 * Builds the arcade lobby: a header row holds a back control, the title, a latency badge and a
 * loader-or-avatar slot, and a scrolling list below holds one card per ArcadeGameType. The
 * selected type lives in local Compose state. Three one-time or keyed effects start the
 * connection, restore a saved choice and forward every selection change to the view model. When
 * the roomRoute flow becomes non-empty, the screen navigates with that value and then tells the view
 * model. ArcadeGameCard is stateless: it draws a type according to the selected flag and reports
 * taps through onClick.
 */
package com.example.schedule.ui.arcade

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.schedule.ui.campus.CampusAvatar
import com.example.schedule.ui.components.drawBallLoader
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.components.overscrollBounce
import com.example.schedule.ui.components.verticalScrollBarLazy
import com.example.schedule.ui.lambdas.pingColor
import com.example.schedule.ui.theme.SkinSpec
import com.example.schedule.ui.theme.skinSpecLocal

/**
 * 童年游戏厅大厅：顶栏显示延迟与头像入口，下方为游戏选择列表。
 */
@Composable
fun ArcadeLobbyScreen(
    navController: NavController,
    viewModel: ArcadeViewModel = hiltViewModel(),
) {
    // Each flow is collected with lifecycle awareness, so these values update recomposition only
    // while the screen's lifecycle is at least started.
    val frames by viewModel.frames.collectAsStateWithLifecycle()
    val latencyMs by viewModel.latencyMs.collectAsStateWithLifecycle()
    val roomRoute by viewModel.roomRoute.collectAsStateWithLifecycle()
    val spec: SkinSpec = skinSpecLocal.current
    // TANK is only the starting value; the restore effect below may replace it.
    val selectedState = remember { mutableStateOf(ArcadeGameType.TANK) }
    var selected by selectedState
    val roomIdState = remember { mutableStateOf("") }
    val joinCodeState = remember { mutableStateOf("") }
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, so connect and then sync run once, in that order, when the screen enters
    // composition, and never again on recomposition.
    LaunchedEffect(Unit) { viewModel.gameManager.gomoManager.initIdentity(); viewModel.gameManager.gomoManager.startPingLoop() }
    // A null result leaves TANK selected; a non-null one reassigns selected, which restarts the
    // selectGame effect.
    LaunchedEffect(Unit) { viewModel.restoreSelection()?.let { selected = it } }
    // Restarts on every change of selected, so tapped and restored types both reach selectGame
    // through this one path.
    LaunchedEffect(selected) { viewModel.selectGame(selected) }
    // Lists the selected game's waiting rooms again every three seconds.
    LaunchedEffect(Unit) { ArcadeRoomPollLoop(viewModel, selectedState).run() }
    // Runs whenever roomRoute changes value; an empty value does nothing, and onNavigated is only
    // called after navigate has been issued.
    LaunchedEffect(roomRoute) {
        if (roomRoute.isNotEmpty()) {
            navController.navigate(roomRoute)
            viewModel.onNavigated()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
            .padding(top = 16.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back arrow pops the back stack. Clip comes before clickable so the ripple is
            // rounded, and the padding after clickable widens the touch area.
            Text(
                text = "‹",
                modifier = Modifier.clip(RoundedCornerShape(10.dp)).clickable { navController.popBackStack() }
                .padding(horizontal = 10.dp, vertical = 2.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 26.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(8.dp))
            Column {
                Text("童年游戏厅", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineMedium)
                Text("7 款经典双人游戏 · 在线双排 · 全屏横屏对局", color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall)
            }
            // The weighted spacer pushes the latency badge and the avatar slot to the right edge.
            Spacer(Modifier.weight(1f))
            // The badge appears only for positive values; for example, 85 renders "85ms" tinted by
            // pingColor(85), while 0 hides it.
            if (latencyMs > 0) {
                Text("${latencyMs}ms",
                    color = pingColor(latencyMs), fontSize = 12.sp, fontWeight = FontWeight.Bold,
                    modifier = Modifier.clip(RoundedCornerShape(10.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f))
                        .padding(horizontal = 8.dp, vertical = 4.dp))
            }
            Spacer(Modifier.width(8.dp))
            // A three-ball loader fills the 40dp slot until hasGomoRoom is true; after that, the
            // avatar takes the slot, and tapping it also pops the back stack.
            if (!viewModel.gameManager.hasGomoRoom) {
                drawBallLoader(Modifier.size(40.dp), MaterialTheme.colorScheme.primary, 3f)
            } else {
                CampusAvatar(
                    viewModel.gameManager.myAvatar(),
                    40f,
                    18,
                    Modifier.clickable { navController.popBackStack() },
                )
            }
        }
        val scrollState = rememberLazyListState()
        // The scrollbar reads the same scrollState that drives the list, so it tracks the list
        // position.
        LazyColumn(
            modifier = Modifier.fillMaxSize().overscrollBounce().verticalScrollBarLazy(scrollState, Color.White.copy(alpha = 0.4f)),
            state = scrollState,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Cards follow the enum's declaration order, one per constant.
            val types = ArcadeGameType.values()
            items(types.size) { index ->
                val type = types[index]
                // Tapping a card only sets selected; the keyed effect above then performs
                // selectGame.
                ArcadeGameCard(
                    type = type,
                    selected = selected == type,
                    onClick = { selected = type },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            item { ArcadeCreateRoomItem(spec, viewModel, selectedState, roomIdState, uiState) }
            item { ArcadeJoinRoomItem(spec, viewModel, joinCodeState, uiState) }
            uiState.value.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error, fontSize = 12.sp) } }
            item { ArcadeWaitingHeaderItem(spec, selectedState) }
            val rooms = uiState.value.availableRooms
            if (rooms.isEmpty()) item { ArcadeEmptyStateItem(spec) }
            items(rooms.size) { index ->
                GlassCard(onClick = { viewModel.joinRoom(rooms[index].roomId) }) { ArcadeRoomRowContent(rooms[index], spec) }
            }
        }
    }
}

/**
 * Renders one game card from its type and the selected flag, using a bright blue-violet gradient
 * and a check badge when selected, and a muted slate gradient otherwise.
 */
@Composable
fun ArcadeGameCard(
    type: ArcadeGameType,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // 选中时使用高亮渐变
    val gradient = if (selected) Brush.linearGradient(listOf(Color(0xFF3D5AFE), Color(0xFF7C4DFF))) else Brush.linearGradient(listOf(Color(0xFF2C3A4E), Color(0xFF37485E)));
    // Clip precedes background and clickable so the gradient and the ripple both keep the 14dp
    // corners.
    Box(
        modifier = modifier.clip(RoundedCornerShape(14.dp)).background(gradient).clickable { onClick() }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column {
            Text(type.title, fontSize = 22.sp)
            Text(type.label, color = if (selected) Color.White else Color(0xFFE4EDF9), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            // Only a selected card shows its subtitle, in one line at 9sp; the others show the tap
            // hint.
            Text(if (selected) type.subtitle else "点击选择", color = if (selected) Color(0xFFD8E2FF) else Color(0xFF8FA4BC), fontSize = 9.sp,
                maxLines = 1)
        }
        // The check badge sits in the top-end corner of the Box, drawn over the text column.
        if (selected) {
            Text("✓", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.TopEnd)
                    .clip(CircleShape).background(Color(0xFF66BB6A)).padding(4.dp))
        }
  }
}
