/*
 * Captures the arguments of one post row so Compose can call the row again with them. Variant 0
 * replays a HotRankRow, and every other variant replays a SearchResultRow. Both get the same rank
 * index, post and click handler. The row function receives the composer that Compose supplies at
 * call time, while the change flags come from this object rather than from the second argument.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.campus.CampusPost;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a hot-rank row (variant 0) or a search result row.
 */
public final class CampusRankSearchLambda implements Function2 {

    /**
     * These are the flags from the first call; invoke always sets the lowest bit before passing
     * them through updateChangedFlags, so a captured 4 goes in as 5.
     */
    public final int changedBits;
    public final Function0 onClick;
    public final CampusPost post;
    /**
     * Forwarded unchanged to whichever row function is chosen.
     */
    public final int rankIndex;
    public final int variant;

    public CampusRankSearchLambda(int rankIndex, CampusPost campusPost, Function0 onClick, int changedBits, int variant) {
        this.variant = variant;
        this.rankIndex = rankIndex;
        this.post = campusPost;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function0 onClick = this.onClick;
        CampusPost campusPost = this.post;
        int rankIndex = this.rankIndex;
        int changedBits = this.changedBits;
        // Only 0 selects the hot-rank layout; every other value, not just 1, gives the search row.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CampusRankSearchScreensKt.HotRankRow(rankIndex, campusPost, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
            default:
                Composer searchComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CampusRankSearchScreensKt.SearchResultRow(rankIndex, campusPost, onClick, searchComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                break;
        }
        return unit;
    }
}
