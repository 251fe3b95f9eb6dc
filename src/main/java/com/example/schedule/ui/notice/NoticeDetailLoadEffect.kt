/*
 * A coroutine-scope suspend block that asks the view model to load a notice detail by keyword,
 * unless loading is skipped or the keyword is empty.
 */
package com.example.schedule.ui.notice

import kotlinx.coroutines.CoroutineScope

/** 未跳过且关键字非空时加载通知详情。 */
internal class NoticeDetailLoadEffect(
    private val skipLoad: Boolean,
    private val keyword: String,
    private val viewModel: NoticeDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        if (!skipLoad && keyword.isNotEmpty()) viewModel.loadDetail(keyword)
    }
}
