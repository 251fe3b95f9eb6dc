/*
 * Handles picking a site from an expandable selector. It collapses the selector, sets the count
 * state to 1, and only then forwards the site to onSelect.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

class DeptSiteSelectHandler(
    val onSelect: Function1<DepartmentSite, Unit>,
    val expandedState: androidx.compose.runtime.MutableState<Boolean>,
    val countState: androidx.compose.runtime.MutableIntState,
    val caseIndex: Int
) : Function1<DepartmentSite, Unit> {
    override fun invoke(site: DepartmentSite) {
        expandedState.value = false
        countState.intValue = 1
        onSelect(site)
    }
}
