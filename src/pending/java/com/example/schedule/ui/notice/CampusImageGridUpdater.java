/*
 * Restart lambda that re-runs NoticeTable for one table block with three captured long values. The
 * composer comes as the first argument, and the second, an Integer, is unboxed and ignored; the
 * stored changedFlags gets bit 0 set and goes through updateChangedFlags. Both branches of the
 * switch make the identical call, so the stored kind has no effect on what is drawn.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.NoticeBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CampusImageGridUpdater implements Function2 {
    /**
     * Read in invoke, but kind 0 and every other value reach the same NoticeTable call with the
     * same arguments.
     */
    public final int kind;
    public final NoticeBlock.Table table;
    public final long valueA;
    public final long valueB;
    public final long valueC;
    public final int changedFlags;

    public CampusImageGridUpdater(NoticeBlock.Table table, long valueA, long valueB, long valueC, int changedFlags, int kind) {
        this.kind = kind; this.table = table; this.valueA = valueA; this.valueB = valueB; this.valueC = valueC; this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        switch (kind) {
            case 0: {
                NoticeBlock.Table table = this.table;
                long valueA = this.valueA;
                long valueB = this.valueB;
                long valueC = this.valueC;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // With changedFlags 0 the table gets updateChangedFlags(1); the three longs pass
                // in constructor order.
                NoticeDetailScreenKt.NoticeTable(
                    table, valueA, valueB, valueC,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
            default: {
                NoticeBlock.Table table = this.table;
                long valueA = this.valueA;
                long valueB = this.valueB;
                long valueC = this.valueC;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                NoticeDetailScreenKt.NoticeTable(
                    table, valueA, valueB, valueC,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            }
        }
    }
}
