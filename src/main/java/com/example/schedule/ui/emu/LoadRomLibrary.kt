/*
 * Fetches the server ROM library into romsState, or puts an error message into errorState, then
 * clears the loading flag in both cases.
 */
package com.example.schedule.ui.emu

import androidx.compose.runtime.MutableState

import com.example.schedule.ui.arcade.ArcadeViewModel

// 拉服务器端游戏库
suspend fun loadRomLibrary(
    model: ArcadeViewModel,
    romsState: MutableState<List<com.example.schedule.ui.arcade.NesLibEntry>>,
    errorState: MutableState<String?>,
    loadingState: MutableState<Boolean>
) {
    val result = model.apiFetchNesLib()
    result.onSuccess { romsState.value = it }
    // On success errorState keeps whatever value it had before.
    result.exceptionOrNull()?.let { e ->
        errorState.value = "游戏库加载失败：${e.message}"
    }
    loadingState.value = false
}
