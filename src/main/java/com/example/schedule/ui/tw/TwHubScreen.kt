/*
 * Supplies two hub list headers: practice modes, described as six ways to practise, and word lists
 * with records.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.anchor.sectionHeader

private val practiceModeItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("练习模式", "六种练法都在这")
}

private val vocabularyRecordItem: @Composable LazyItemScope.() -> Unit = {
    sectionHeader("词库与记录")
}
