/*
 * Renders the notice tab bar inside a lazy list, reading and writing the selected tab index
 * through a shared MutableIntState.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember

class SearchTabBarItem(
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
    private val state: MutableIntState,
) {
    @Composable
    fun LazyItemScope.Content() {
        val selected = state.intValue
        // Remembered per state so the callback keeps the same identity across recompositions.
        val onSelect: (Int) -> Unit = remember(state) { { index: Int -> state.intValue = index } }
        NoticeTabBar(style, skin, selected, onSelect)
    }
}
