/*
 * Runs the confirmed deletion of either a feedback row (kind 0) or a post (kind 1). Both paths
 * clear the pending-delete state, then start the deletion in the view model's coroutine scope. The
 * outcome goes to an audit setter that writes a success or failure message into actionMsg. The two
 * constructors differ only in the item type and the kind they record.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.example.schedule.data.campus.CampusFeedbackRow
import com.example.schedule.data.campus.CampusPost
import kotlinx.coroutines.launch

/** Confirms a pending deletion of a feedback row (kind 0) or a post (kind 1). */
class CampusDeleteAction : () -> Unit {
    /**
     * Chosen by the constructor used, and decides how invoke casts item.
     */
    val kind: Int
    val item: Any
    val viewModel: CampusViewModel
    val adminPass: String
    val pendingDelete: MutableState<Any?>
    val actionMsg: MutableState<Any?>

    constructor(
        pendingDelete: MutableState<Any?>,
        actionMsg: MutableState<Any?>,
        row: CampusFeedbackRow,
        viewModel: CampusViewModel,
        adminPass: String,
    ) {
        this.kind = 0
        this.item = row
        this.viewModel = viewModel
        this.adminPass = adminPass
        this.pendingDelete = pendingDelete
        this.actionMsg = actionMsg
    }

    constructor(
        pendingDelete: MutableState<Any?>,
        actionMsg: MutableState<Any?>,
        post: CampusPost,
        viewModel: CampusViewModel,
        adminPass: String,
    ) {
        this.kind = 1
        this.viewModel = viewModel
        this.adminPass = adminPass
        this.item = post
        this.pendingDelete = pendingDelete
        this.actionMsg = actionMsg
    }

    /**
     * Clearing pendingDelete comes before the deletion starts, so the confirmation is dismissed at
     * once and the result only shows up later in actionMsg.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val feedbackId = (item as CampusFeedbackRow).id
                pendingDelete.value = null
                // Audit kind 1 maps the Boolean result to the feedback-deleted message or the
                // failure message.
                val audit = CampusAuditStateSetter(1, actionMsg)
                // The deleteFeedback coroutine is launched directly with the admin password, the
                // row id and the audit callback.
                viewModel.deleteFeedback(adminPass, feedbackId, audit)
            }
            else -> {
                val post = item as CampusPost
                pendingDelete.value = null
                // Posts go through auditAction with the "delete" action, and audit kind 6 turns
                // its Boolean result into the post-deleted message.
                viewModel.auditAction(adminPass, "delete", post.id, CampusAuditStateSetter(6, actionMsg))
            }
        }
    }
}
