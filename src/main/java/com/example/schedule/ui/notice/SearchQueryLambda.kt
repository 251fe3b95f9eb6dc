/*
 * Forwards every query string it is invoked with to viewModel.search.
 */
package com.example.schedule.ui.notice

class SearchQueryLambda(private val viewModel: NoticeViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.search(query)
    }
}
