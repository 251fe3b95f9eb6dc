/*
 * Empties the given snapshot list, which notifies any Compose readers of it.
 */
package com.example.schedule.ui.liar

private suspend fun clearItems(items: androidx.compose.runtime.snapshots.SnapshotStateList<Int>) {
    items.clear()
}
