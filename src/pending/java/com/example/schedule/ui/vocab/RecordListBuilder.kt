/*
 * Puts all records into one lazy item drawn by RecordListContent, passing the tab index and
 * variant through, and then adds a trailing spacer.
 */
package com.example.schedule.ui.vocab

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavController
import com.example.schedule.data.db.VocabRecordEntity

private class RecordListBuilder(
    private val records: List<VocabRecordEntity>,
    private val tabIndex: Int,
    private val navController: NavController,
    private val variant: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { RecordListContent(records, tabIndex, navController, variant) }
        scope.item { spacerContent() }
    }
}
