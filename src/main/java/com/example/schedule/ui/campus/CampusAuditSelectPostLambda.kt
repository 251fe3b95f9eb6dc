/*
 * Click callback that writes the captured post into the shared selection state; each call replaces
 * any earlier selection.
 */
package com.example.schedule.ui.campus

import androidx.compose.runtime.MutableState
import com.example.schedule.data.campus.CampusPost
import kotlin.Unit

/**
 * 将 post 设为当前选中的帖子。
 */
internal class CampusAuditSelectPostLambda(
    private val selectedPostState: MutableState<CampusPost?>,
    private val post: CampusPost,
) : () -> Unit {
    override fun invoke() {
        selectedPostState.value = post
    }
}
