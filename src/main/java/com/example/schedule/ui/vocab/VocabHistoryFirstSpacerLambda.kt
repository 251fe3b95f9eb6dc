/*
 * Lazy-list item body that renders only an empty gap, laid out exactly like the other spacer
 * singletons here.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object VocabHistoryFirstSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The constant height means every use yields an identical 80dp gap.
        Spacer(Modifier.height(80.dp))
    }
}
