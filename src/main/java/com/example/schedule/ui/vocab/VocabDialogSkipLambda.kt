/*
 * Row-scoped composable singleton supplying button label content: one fixed text, a skip label
 * followed by a chevron.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** TextButton 的「跳过 ›」文本内容。 */
object VocabDialogSkipLambda : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text("跳过 ›")
    }
}
