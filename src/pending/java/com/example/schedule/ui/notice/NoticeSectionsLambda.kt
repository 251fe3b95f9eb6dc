/*
 * Emits department entries into a lazy layout, with kind picking one of five sections. Each branch
 * pairs a key object, a content-type object and a composable item renderer, all built from the
 * same list, selected site, skin and selection callback. The scope is cast to a grid scope for
 * kind 0 and to a list scope otherwise. The secondary constructors only reorder parameters, and
 * one of them fixes the kind.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.internal.composableLambdaInstance
import com.example.schedule.data.notice.DepartmentSite

/** Fills a lazy grid, row or column with department entries; [kind] selects the section. */
class NoticeSectionsLambda private constructor(
    private val kind: Int,
    private val items: List<DepartmentSite>,
    private val site: DepartmentSite,
    private val skin: RedesignSkin,
    private val function: (DepartmentSite) -> Unit,
) : (Any) -> Unit {

    /**
     * Fixes kind to 4, which falls to the else branch: a group entry followed by indexed rows.
     */
    constructor(
        site: DepartmentSite,
        skin: RedesignSkin,
        items: List<DepartmentSite>,
        function: (DepartmentSite) -> Unit,
    ) : this(4, items, site, skin, function)

    /**
     * Takes the same arguments as the next constructor in a different order, and passes kind
     * through unchanged.
     */
    constructor(
        items: List<DepartmentSite>,
        site: DepartmentSite,
        skin: RedesignSkin,
        function: (DepartmentSite) -> Unit,
        kind: Int,
    ) : this(kind, items, site, skin, function)

    constructor(
        items: List<DepartmentSite>,
        site: DepartmentSite,
        function: (DepartmentSite) -> Unit,
        skin: RedesignSkin,
        kind: Int,
    ) : this(kind, items, site, skin, function)

    override fun invoke(scope: Any) {
        // Kinds 0 to 3 each have their own branch, while 4 and any other value reach else.
        when (kind) {
            // Only this branch needs a LazyGridScope. Span is null, so each cell takes the grid's
            // default span, and an empty list adds no cells.
            0 -> (scope as LazyGridScope).items(
                count = items.size,
                key = DeptPickerKeyed(items, NoticeLambdaDispatcher(1)),
                span = null,
                contentType = DeptPickerContentType(items),
                itemContent = composableLambdaInstance(
                    699646206,
                    true,
                    DeptPickerItems(site, skin, items, function),
                ),
            )
            // Branches 1 to 3 have the same shape and differ only in their key, content-type and
            // renderer classes and the dispatcher argument.
            1 -> (scope as LazyListScope).items(
                count = items.size,
                key = GalleryKeyed(items, NoticeLambdaDispatcher(2)),
                contentType = GalleryContentType(items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    GalleryItems(site, skin, items, function),
                ),
            )
            2 -> (scope as LazyListScope).items(
                count = items.size,
                key = PrismKeyed(items, NoticeLambdaDispatcher(3)),
                contentType = PrismContentType(items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    PrismItems(site, skin, items, function),
                ),
            )
            3 -> (scope as LazyListScope).items(
                count = items.size,
                key = DensityKeyed(items, NoticeLambdaDispatcher(5)),
                contentType = DensityContentType(items),
                itemContent = composableLambdaInstance(
                    -632812321,
                    true,
                    DensityItems(site, skin, items, function),
                ),
            )
            else -> {
                // Cast once, because two calls go to the same scope.
                val s = scope as LazyListScope
                // This runs before items, so the "dir-group" entry sits ahead of the rows, and it
                // is emitted even when items is empty.
                s.c(
                    key = "dir-group",
                    content = composableLambdaInstance(
                        2081798073,
                        true,
                        ArchiveDeptGroup(skin, items),
                    ),
                )
                // One row per site follows the group entry, rendered with the same site, skin and
                // callback.
                s.items(
                    count = items.size,
                    key = ArchiveIndexedItems(NoticeKeyExtractor(7), items),
                    contentType = ArchiveIndexedKeys(items),
                    itemContent = composableLambdaInstance(
                        -1091073711,
                        true,
                        ArchiveIndexedSiteItems(site, skin, items, function),
                    ),
                )
            }
        }
    }
}
