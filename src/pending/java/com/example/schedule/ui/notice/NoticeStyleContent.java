/*
 * Captures the arguments of one NoticeDensityKt.NoticeDensityStyledContent call so the composable
 * can be run again with a new Composer. invoke passes the captured skin, category, unread count,
 * counts, display mode, three callbacks, modifier and style, then the Composer, the updated change
 * mask and finally $total.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeStyleContent implements Function2<Composer, Integer, Unit> {
    public final Function0 $onOpen;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final NoticeStyle $style;
    public final int $displayMode;
    public final RedesignSkin $skin;
    public final int $total;
    public final Modifier $modifier;
    public final DensityCounts $counts;
    public final int $selectedCategory$inlined;
    public final int $unreadCount$inlined;
    public final int $$changed;

    /**
     * The last two constructor arguments go to $$changed and then to $total. Both are int, so
     * swapping them at a call site still compiles but feeds the mask in as the count.
     */
    public NoticeStyleContent(RedesignSkin redesignSkin, int i, int i2, DensityCounts densityCounts, int i3, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, NoticeStyle noticeStyle, int i5, int i6) {
        this.$skin = redesignSkin;
        this.$selectedCategory$inlined = i;
        this.$unreadCount$inlined = i2;
        this.$counts = densityCounts;
        this.$displayMode = i3;
        this.$onSelect = function1;
        this.$onRefresh = function0;
        this.$onOpen = function02;
        this.$modifier = modifier;
        this.$style = noticeStyle;
        this.$$changed = i5;
        this.$total = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        // OR-ing in 1 sets the lowest bit of the mask; updateChangedFlags then adjusts the result
        // before it reaches the composable.
        NoticeDensityKt.NoticeDensityStyledContent(this.$skin, this.$selectedCategory$inlined, this.$unreadCount$inlined, this.$counts, this.$displayMode, this.$onSelect, this.$onRefresh, this.$onOpen, this.$modifier, this.$style, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$total);
        return Unit.INSTANCE;
    }
}
