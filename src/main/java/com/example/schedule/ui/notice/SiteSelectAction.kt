/*
 * Binds one department to a selection callback as a no-argument click handler, so each row
 * forwards only its own site.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Archive department row click: passes the row's site to the selection callback.
 */
internal class SiteSelectAction(
    private val onSelect: (DepartmentSite) -> Unit,
    private val site: DepartmentSite,
) : () -> Unit {

    override fun invoke() {
        onSelect(site)
    }
}
