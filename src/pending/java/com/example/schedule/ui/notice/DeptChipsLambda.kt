/*
 * Adds one lazy-list item per department site. Kind picks between two pairs of content-type and
 * item-content classes, and both pairs get the same list, selected site, chrome and callback. No
 * key is given, so items are identified by position.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.schedule.data.notice.DepartmentSite

class DeptChipsLambda(
    private val items: List<DepartmentSite>,
    private val site: DepartmentSite,
    private val chrome: NoticeChrome,
    private val onSelect: (DepartmentSite) -> Unit,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(scope: Any) {
        // Kind 0 uses the first pair, and every other value, not only 1, uses the second.
        when (kind) {
            // The scope must be a LazyListScope or the cast throws, and an empty list adds
            // nothing.
            0 -> (scope as LazyListScope).items(
                count = items.size,
                key = null,
                contentType = DeptChipsKeyedItems(items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    DeptChipsItemContent(items, site, chrome, onSelect),
                ),
            )
            else -> (scope as LazyListScope).items(
                count = items.size,
                key = null,
                contentType = DeptChipsKeyedItems2(items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    DeptChipsItemContent2(items, site, chrome, onSelect),
                ),
            )
        }
    }
}
