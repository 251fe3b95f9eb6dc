/*
 * A coroutine-scope suspend block that raises a boolean flag once a loaded detail has no body
 * blocks. A null detail or a detail with blocks leaves the flag as it was and never resets it to
 * false.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.MutableState
import com.example.schedule.data.notice.NoticeDetail
import kotlinx.coroutines.CoroutineScope

/** 详情已取到但正文块为空时把 [state] 设为 true。 */
internal class DetailContentEffect(
    private val detail: NoticeDetail?,
    private val state: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        if (detail != null && detail.blocks.isEmpty()) state.value = true
    }
}
