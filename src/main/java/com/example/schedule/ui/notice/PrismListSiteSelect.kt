/*
 * Wraps one site and the selection callback into a no-argument click handler that passes that site
 * on.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

internal class PrismListSiteSelect(
    private val onSelect: (DepartmentSite) -> Unit,
    private val site: DepartmentSite,
) : () -> Unit {
    override fun invoke() = onSelect(site)
}
