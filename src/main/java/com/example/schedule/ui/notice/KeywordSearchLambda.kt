package com.example.schedule.ui.notice

/** 按关键词搜索。*/
private fun KeywordSearchAction(viewModel: NoticeViewModel, keyword: String): () -> Unit = {
    viewModel.search(keyword)
}
