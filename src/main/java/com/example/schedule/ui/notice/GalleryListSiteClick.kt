/*
 * Binds one site to a shared callback, giving each row a no-argument handler that reports that
 * site.
 */
package com.example.schedule.ui.notice

import com.example.schedule.data.notice.DepartmentSite

// Click handler that passes its department site to the callback.
class GalleryListSiteClick(
    private val onClick: (DepartmentSite) -> Unit,
    private val site: DepartmentSite,
) : () -> Unit {
    override fun invoke() = onClick(site)
}
