/*
 * Puts a faint search hint before the inner text field only while the shared query string is
 * empty, and reading the state here makes the hint follow typing.
 */
package com.example.schedule.ui.notice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * Decoration box of the department picker search field.
 *
 * Shows the placeholder 「搜索院系名称」 while the query is empty, then the inner text field.
 */
internal class DeptPickerPlaceholder(
    private val skin: RedesignSkin,
    private val queryState: MutableState<String>,
) {

    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        if (queryState.value.isEmpty()) {
            Text(
                text = "搜索院系名称",
                fontSize = 11.sp,
                color = skin.faint,
            )
        }
        // Always composed, with or without the hint.
        inner()
    }
}
