/*
 * Holds every argument of one NoticeDensityKt.NoticeDensityContent call so the composable can be
 * run again later with a new Composer. The constructor stores fourteen values, and invoke passes
 * the eleven content arguments back in constructor order, followed by the Composer and the three
 * mask values.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeDensityContent2 implements Function2<Composer, Integer, Unit> {
    public final Function0 $onOpen;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final int $page;
    public final int $pageCount;
    public final int $plainMode$inlined;
    public final RedesignSkin $skin;
    public final DensityCounts $counts;
    public final int $total$inlined;
    public final Modifier $modifier;
    public final int $selectedCategory;
    /**
     * The two change masks are passed on separately; invoke sets the low bit only on $$changed,
     * and passes $$default on untouched.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    /**
     * Argument order here differs from the order the fields are declared in. invoke reads the
     * fields back in this constructor order, so a new parameter must be added in both places at
     * the same position.
     */
    public NoticeDensityContent2(RedesignSkin redesignSkin, int i, int i2, int i3, int i4, DensityCounts densityCounts, int i5, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i6, int i7, int i8) {
        this.$skin = redesignSkin;
        this.$plainMode$inlined = i;
        this.$pageCount = i2;
        this.$selectedCategory = i3;
        this.$page = i4;
        this.$counts = densityCounts;
        this.$total$inlined = i5;
        this.$onSelect = function1;
        this.$onRefresh = function0;
        this.$onOpen = function02;
        this.$modifier = modifier;
        this.$$changed = i6;
        this.$$changed1 = i7;
        this.$$default = i8;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // Unboxing num does not affect the call; the masks come from the captured fields, not from
        // the Integer that Compose passes in.
        num.intValue();
        NoticeDensityKt.NoticeDensityContent(this.$skin, this.$plainMode$inlined, this.$pageCount, this.$selectedCategory, this.$page, this.$counts, this.$total$inlined, this.$onSelect, this.$onRefresh, this.$onOpen, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
