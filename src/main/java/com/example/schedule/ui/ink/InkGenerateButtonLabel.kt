/*
 * Supplies the content of the generate button as a row-scoped composable. It is a single
 * bold-sized Text whose wording switches between two fixed strings based on the shared generating
 * flag, so the label updates whenever that flag changes.
 */
package com.example.schedule.ui.ink

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private class InkGenerateButtonLabel(
    private val generating: MutableState<Boolean>,
) : @androidx.compose.runtime.Composable ((RowScope) -> Unit) {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = if (generating.value) "生成中…" else "生成手写稿",
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
