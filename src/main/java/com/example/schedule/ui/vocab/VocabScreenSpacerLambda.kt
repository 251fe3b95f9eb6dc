/*
 * Singleton lazy-list item body that draws nothing and just reserves vertical room in the list.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** 列表 item：80dp 高的留白。 */
object VocabScreenSpacerLambda : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The height is a hard-coded 80dp, the same on every device and for every list.
        Spacer(Modifier.height(80.dp))
    }
}
