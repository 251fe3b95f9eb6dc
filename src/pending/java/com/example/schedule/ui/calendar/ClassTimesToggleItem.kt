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

/** 课堂教学作息时间表卡片项工厂（含可展开折叠） */
fun classTimesToggleItem(expandedState: MutableState<Int?>, skin: SkinSpec, highlighted: Boolean): @Composable LazyItemScope.() -> Unit =
    {
        val expanded = expandedState.value == 1
        CollapsibleHeader(title = "课堂教学作息时间", subtitle = "展开／收起", expanded = expanded,
            onToggle = { expandedState.value = if (expandedState.value == 1) null else 1 })
        AnimatedVisibility(visible = expandedState.value == 1,
            enter = expandVertically(animationSpec = tween(200)) + fadeIn(animationSpec = tween(200)),
            exit = shrinkVertically(animationSpec = tween(200)) + fadeOut(animationSpec = tween(200)),
            content = ClassTimesToggleContent(skin, highlighted))
    }
