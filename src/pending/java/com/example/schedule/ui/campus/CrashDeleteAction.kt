/*
 * When invoked, asks the view model to delete this row's crash log under the post id, with a
 * CrashDeleteDone callback that holds the shared state.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusCrashRow

class CrashDeleteAction(
    private val viewModel: CampusViewModel,
    private val postId: String,
    private val row: CampusCrashRow,
    private val state: MutableState<Pair<String, String>?>,
) : () -> Unit {
    override fun invoke() {
        val id = row.id
        viewModel.deleteCrashLog(postId, id, CrashDeleteDone(state))
    }
}
