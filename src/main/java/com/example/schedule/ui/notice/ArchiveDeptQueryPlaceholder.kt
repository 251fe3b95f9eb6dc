/*
 * Draws a faint hint before the inner text field whenever the shared query string is empty, and
 * rereads that state on every recomposition.
 */
package com.example.schedule.ui.notice

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp

/**
 * Decoration box of the archive department query field.
 *
 * Shows the placeholder 「输入院系名称」 while the query is empty, then the inner text field.
 */
internal class ArchiveDeptQueryPlaceholder(
    private val skin: RedesignSkin,
    private val queryState: MutableState<String>,
) {

    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        val placeholderVisible = queryState.value.isEmpty()
        if (placeholderVisible) {
            Text(
                text = "输入院系名称",
                fontSize = 11.sp,
                color = skin.faint,
            )
        }
        // Called on every pass and after the hint, so the field shows whether or not the hint
        // does.
        inner()
    }
}
