/*
 * Sends a "dismiss" audit action for the captured post's id under campusId, then writes a success
 * or retry message into resultState based on the boolean result.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusPost
import kotlin.Unit

/** 驳回对该帖子的举报，并把结果提示写入 resultState。 */
internal class CampusAuditDismissLambda(
    private val viewModel: CampusViewModel,
    private val campusId: String,
    private val resultState: MutableState<String>,
    private val post: CampusPost,
) : () -> Unit {
    override fun invoke() {
        viewModel.auditAction(campusId, "dismiss", post.id) { ok ->
            resultState.value = if (ok) "已驳回举报" else "操作失败，请重试"
        }
    }
}
