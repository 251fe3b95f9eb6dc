/*
 * Stateless lazy-list item content whose only output is blank vertical space, reused as one shared
 * object instance.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object VocabHistorySecondSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Fixed 80dp, so the gap never depends on list data or device size.
        Spacer(Modifier.height(80.dp))
    }
}
