/*
 * Stateless singleton used as a lazy-list item body; it draws nothing and only reserves vertical
 * space below or between items.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表 item：80dp 高的留白。 */
object VocabDetailSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The height is a constant 80dp, unaffected by content or screen size.
        Spacer(Modifier.height(80.dp))
    }
}
