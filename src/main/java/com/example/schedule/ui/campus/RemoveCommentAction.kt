/*
 * Callback that removes the comment at an index fixed when it is built from a snapshot list;
 * removeAt throws if that index is out of range.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.schedule.data.campus.CampusComment

private class RemoveCommentAction(
    private val items: SnapshotStateList<CampusComment>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        items.removeAt(index)
    }
}
