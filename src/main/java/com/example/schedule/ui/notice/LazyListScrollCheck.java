/*
 * Zero-argument callback that reads a LazyListState and returns one derived value chosen by $kind:
 * the total item count, the first visible index and offset as a Pair, or a Boolean about the
 * scroll position. Each call reads the state again, so callers get the current value every time
 * they invoke it.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class LazyListScrollCheck implements Function0 {
    public final int $kind;
    public final LazyListState $noticeRailScrollState;

    public LazyListScrollCheck(LazyListState lazyListState, int i) {
        this.$kind = i;
        this.$noticeRailScrollState = lazyListState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kinds 0 and 1 both return the total item count, boxed as an Integer.
        switch (this.$kind) {
            case 0:
                return this.$noticeRailScrollState.getLayoutInfo().getTotalItemsCount();
            case 1:
                return this.$noticeRailScrollState.getLayoutInfo().getTotalItemsCount();
            case 2:
                Integer numH = this.$noticeRailScrollState.getFirstVisibleItemIndex();
                Integer numI = this.$noticeRailScrollState.getFirstVisibleItemScrollOffset();
                // Pairing the index with the pixel offset lets a caller compare both as one value,
                // so a change to either one shows up.
                return new Pair(numH, numI);
            case 3:
                LazyListLayoutInfo lazyListLayoutInfoJ = this.$noticeRailScrollState.getLayoutInfo();
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(lazyListLayoutInfoJ.getVisibleItemsInfo());
                // With 10 items the threshold is 7, so an index of 7 or more gives true. When the
                // chosen item is null the index falls back to 0, and with 0 items the threshold is
                // -3, so the result is true.
                return Boolean.valueOf((lazyListItemInfo != null ? lazyListItemInfo.getIndex() : 0) >= lazyListLayoutInfoJ.getTotalItemsCount() + (-3));
            case 4:
                // True once the list is past the first item, or more than 4 pixels into it; an
                // offset of exactly 4 on item 0 still gives false.
                return Boolean.valueOf(this.$noticeRailScrollState.getFirstVisibleItemIndex() > 0 || this.$noticeRailScrollState.getFirstVisibleItemScrollOffset() > 4);
            case 5:
                LazyListLayoutInfo lazyListLayoutInfoJ2 = this.$noticeRailScrollState.getLayoutInfo();
                LazyListItemInfo lazyListItemInfo2 = (LazyListItemInfo) CollectionsKt.lastOrNull(lazyListLayoutInfoJ2.getVisibleItemsInfo());
                int index = lazyListItemInfo2 != null ? lazyListItemInfo2.getIndex() : 0;
                // Unlike kind 3, an empty list gives false here, because the count must be above
                // zero before the index test runs.
                return Boolean.valueOf(lazyListLayoutInfoJ2.getTotalItemsCount() > 0 && index >= lazyListLayoutInfoJ2.getTotalItemsCount() + (-3));
            default:
                LazyListLayoutInfo lazyListLayoutInfoJ3 = this.$noticeRailScrollState.getLayoutInfo();
                LazyListItemInfo lazyListItemInfo3 = (LazyListItemInfo) CollectionsKt.lastOrNull(lazyListLayoutInfoJ3.getVisibleItemsInfo());
                return Boolean.valueOf((lazyListItemInfo3 != null ? lazyListItemInfo3.getIndex() : 0) >= lazyListLayoutInfoJ3.getTotalItemsCount() + (-3));
        }
    }
}
