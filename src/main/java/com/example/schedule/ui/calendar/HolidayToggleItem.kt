package com.example.schedule.ui.calendar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.schedule.ui.theme.SkinSpec

/** 法定节假日卡片项工厂（含可展开折叠） */
fun holidayToggleItem(expandedState: MutableState<Int?>, skin: SkinSpec, highlighted: Boolean): @Composable LazyItemScope.() -> Unit =
    {
        val expanded = expandedState.value == 0
        CollapsibleHeader(title = "法定节假日", actionText = "展开／收起", expanded = expanded,
            onClick = { expandedState.value = if (expandedState.value == 0) null else 0 })
        AnimatedVisibility(visible = expandedState.value == 0,
            enter = expandVertically(animationSpec = tween(200)) + fadeIn(animationSpec = tween(200)),
            exit = shrinkVertically(animationSpec = tween(200)) + fadeOut(animationSpec = tween(200)),
            content = HolidayToggleContent(skin, highlighted))
    }
