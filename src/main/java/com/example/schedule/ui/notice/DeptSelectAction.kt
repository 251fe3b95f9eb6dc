/*
 * Captures one department and a callback as a no-argument click handler that forwards that
 * department each time it fires.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

/**
 * Department picker row click: passes the row's site to the selection callback.
 */
internal class DeptSelectAction(
    private val onSelect: (DepartmentSite) -> Unit,
    private val site: DepartmentSite,
) : () -> Unit {

    override fun invoke() {
        onSelect(site)
    }
}
