package com.example.schedule.ui.nusv

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.example.schedule.ui.components.GlassCard
import com.example.schedule.ui.game.GomoUiState
import com.example.schedule.ui.game.GomoViewModel
import com.example.schedule.ui.theme.SkinSpec

/** 创建房间卡片 */
@Composable internal fun LazyItemScope.CreateRoomItem(
    spec: SkinSpec, model: GomoViewModel, textState: MutableState<String>, uiState: State<GomoUiState>
) { GlassCard { CreateRoomContent(spec, model, textState, uiState) } }
