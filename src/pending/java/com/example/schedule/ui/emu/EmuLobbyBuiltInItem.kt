/*
 * Renders the emulator lobby's built-in game entry as a lazy-list item. The class holds every
 * dependency the card needs and, when invoked inside a LazyColumn item, wraps LobbyBuiltInCard in
 * a GlassCard.
 */
package com.example.schedule.ui.emu

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

/**
 * 模拟器首页 LazyColumn 的内置游戏 item：用 GlassCard 包裹 ROM 选择与下载内容。
 */
class EmuLobbyBuiltInItem(
    private val skin: SkinSpec,
    private val romLauncher: ManagedActivityResultLauncher<*, *>,
    private val fileLauncher: ManagedActivityResultLauncher<*, *>,
    private val lobbyState: MutableState<*>,
    private val navController: NavController,
    private val appContext: Context,
    private val downloadState: MutableState<*>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // All seven constructor values are passed on unchanged and in the same order, so
        // LobbyBuiltInCard gets the caller's own launchers and state holders.
        GlassCard { LobbyBuiltInCard(skin, romLauncher, fileLauncher, lobbyState, navController, appContext, downloadState) }
    }
}
