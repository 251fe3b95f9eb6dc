/*
 * Wraps the built-in game intro in a GlassCard so it can sit as one LazyColumn item, building a
 * LobbyIntroContent from the same NavController and skin and invoking it.
 */
package com.example.schedule.ui.emu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.theme.SkinSpec

/**
 * 模拟器首页 LazyColumn 的内置游戏介绍 item：用 GlassCard 包裹 [LobbyIntroContent]。
 */
class LobbyIntroItem(
    private val navController: NavController,
    private val skin: SkinSpec,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        GlassCard { LobbyIntroContent(navController, skin).invoke() }
    }
}
