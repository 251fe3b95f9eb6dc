/*
 * Emits the list's header item: a 10dp gap, then a full-width new-book gradient button with the
 * add icon, inset 16dp on each side.
 */
package com.example.schedule.ui.tw

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 列表头部：一个独占整行的"新建书"按钮。
 */
@Composable
internal fun LazyItemScope.ItemHeaderContent(
    nameState: MutableState<String?>,
) {
    Spacer(Modifier.height(10.dp))
    gradientButton(
        text = "新建书",
        onClick = { nameState.value = "" },
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        icon = addIcon,
    )
}
