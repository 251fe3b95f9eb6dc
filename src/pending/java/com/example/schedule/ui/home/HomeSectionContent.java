/*
 * Re-issues one of two composable calls, chosen by which constructor was used. The first
 * constructor routes to QuoteCardsKt.ExpandButton with a Function0, and the second routes to
 * VocabHistoryScreenKt.DayHeader with a List. The field collapsedTitle holds that Function0 or
 * that List, and invoke casts it to match. Both calls also receive the stored long color, the
 * boolean and the stored flags with bit 0 set.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.vocab.VocabHistoryScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeSectionContent implements Function2 {
    public final int $switch;
    public final long contentColor;
    public final boolean $isExpanded;
    /**
     * A Function0 when $switch is 0 and a List when it is 1; the constructors keep this pairing.
     */
    public final Object collapsedTitle;
    public final int changedBits;

    public HomeSectionContent(int changed, long contentColor, Function0 onClick, boolean isExpanded) {
        super();
        // This constructor always sets variant 0, so the stored Function0 always goes to
        // ExpandButton.
        this.$switch = 0;
        this.contentColor = contentColor;
        this.$isExpanded = isExpanded;
        this.collapsedTitle = onClick;
        this.changedBits = changed;
    }

    public HomeSectionContent(long contentColor, List items, boolean isExpanded, int changed) {
        super();
        // This constructor always sets variant 1, so the stored List always goes to DayHeader.
        this.$switch = 1;
        this.contentColor = contentColor;
        this.collapsedTitle = items;
        this.$isExpanded = isExpanded;
        this.changedBits = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.$switch) {
            case 0:
                // ExpandButton takes the flags first and the boolean last, unlike DayHeader, which
                // takes the flags last.
                QuoteCardsKt.ExpandButton(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.contentColor, (Composer) composer, (Function0) this.collapsedTitle, this.$isExpanded);
                return Unit.INSTANCE;
            default:
                VocabHistoryScreenKt.DayHeader(this.contentColor, (List) this.collapsedTitle, this.$isExpanded, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
