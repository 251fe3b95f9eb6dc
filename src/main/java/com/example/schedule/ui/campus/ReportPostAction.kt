/*
 * Confirms a report: the reason dialog closes first, then the post is reported with the reason
 * state's value at click time and a ReportResultToast built from the context and admin flag.
 */
package com.example.schedule.ui.campus

import android.content.Context
import androidx.compose.runtime.MutableState

class ReportPostAction(
    private val _viewModel: CampusViewModel,
    private val _postId: String,
    private val _reasonDialogState: MutableState<Boolean>,
    private val _reasonState: MutableState<String>,
    private val _context: Context,
    private val _isAdmin: Boolean
) : () -> Unit {
    override fun invoke() {
        _reasonDialogState.value = false
        _viewModel.reportPost(_postId, _reasonState.value) { ReportResultToast(_context, _isAdmin).invoke(it) }
    }
}
