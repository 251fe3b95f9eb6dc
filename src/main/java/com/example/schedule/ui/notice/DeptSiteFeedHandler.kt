/*
 * Routes one untyped argument to the view model by caseIndex. Case 0 casts it to a DepartmentSite
 * and calls selectSite; any other case casts it to a DeptFeed and calls selectFeed.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite
import com.example.schedule.data.notice.DeptFeed

class DeptSiteFeedHandler(
    val viewModel: DeptNoticeViewModel,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        // An argument of the wrong type for the case throws ClassCastException at the cast.
        when (caseIndex) {
            0 -> invoke((o as DepartmentSite))
            else -> invoke2((o as DeptFeed))
        }
    }
    operator fun invoke(site: DepartmentSite) = viewModel.selectSite(site)
    private fun invoke2(feed: DeptFeed) = viewModel.selectFeed(feed)
}
