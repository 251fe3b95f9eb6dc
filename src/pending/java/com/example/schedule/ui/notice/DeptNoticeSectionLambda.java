/*
 * Restart lambda for two department notice composables: a stored kind picks whether invoke re-runs
 * DeptNoticeFeedSection or DeptNoticeFeedList. Both get the same captured scope, feed state, list
 * state, chrome, callback and modifier that the first composition used. The composer arrives as
 * the first argument and the caller's changed int as the second; that int is unboxed but ignored,
 * and the stored changedFlags is used instead. Each call sets bit 0 of the changed mask before
 * running it through updateChangedFlags, while defaultFlags passes through unchanged, so both
 * composables see the same arguments on every run.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeptNoticeSectionLambda implements Function2 {
    /**
     * Selects the target: 0 re-runs DeptNoticeFeedSection, and any other value, including negative
     * ones, re-runs DeptNoticeFeedList.
     */
    public final int kind;
    public final androidx.compose.foundation.layout.ColumnScope scope;
    public final DeptNoticeViewModel.FeedState feedState;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final NoticeChrome chrome;
    public final Function1 callback;
    public final Modifier modifier;
    /**
     * Changed mask captured at the first call; it is reused on every invoke in place of the int
     * the caller passes.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public DeptNoticeSectionLambda(androidx.compose.foundation.layout.ColumnScope scope, DeptNoticeViewModel.FeedState feedState, androidx.compose.foundation.lazy.LazyListState listState, NoticeChrome chrome, Function1 callback, Modifier modifier, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind; this.scope = scope; this.feedState = feedState; this.listState = listState; this.chrome = chrome; this.callback = callback; this.modifier = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0: {
                androidx.compose.foundation.layout.ColumnScope scope = this.scope;
                DeptNoticeViewModel.FeedState feedState = this.feedState;
                androidx.compose.foundation.lazy.LazyListState listState = this.listState;
                NoticeChrome chrome = this.chrome;
                Function1 callback = this.callback;
                Modifier modifier = this.modifier;
                int defaultFlags = this.defaultFlags;
                // The next line's cast still throws ClassCastException if the second argument is
                // not an Integer, even though its value is dropped.
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // With changedFlags 6 the mask becomes 6 | 1 = 7 before updateChangedFlags sees
                // it.
                DeptNoticeSectionKt.DeptNoticeFeedSection(
                    scope,
                    feedState,
                    listState,
                    chrome,
                    callback,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                    defaultFlags);
                return unit;
            }
            default: {
                androidx.compose.foundation.layout.ColumnScope scope = this.scope;
                DeptNoticeViewModel.FeedState feedState = this.feedState;
                androidx.compose.foundation.lazy.LazyListState listState = this.listState;
                NoticeChrome chrome = this.chrome;
                Function1 callback = this.callback;
                Modifier modifier = this.modifier;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                DeptNoticeSectionKt.DeptNoticeFeedList(
                    scope,
                    feedState,
                    listState,
                    chrome,
                    callback,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                    defaultFlags);
                return unit;
            }
        }
    }
}
