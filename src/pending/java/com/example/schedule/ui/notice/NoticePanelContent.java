/*
 * Captures one set of panel arguments and, when invoked with a Composer, calls either
 * NoticeDensityKt.NoticeDensityPanel or NoticeDensityCompactPanel with them, as chosen by $kind.
 * Both targets receive identical values in identical order, so one type serves re-runs of either
 * panel. The change mask gets its low bit set, and $$default is passed through.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticePanelContent implements Function2<Composer, Integer, Unit> {
    /**
     * Set from the last constructor argument; 0 selects the full panel and every other value
     * selects the compact one.
     */
    public final int $kind;
    public final Function0 $onOpen;
    public final Function0 $onRefresh;
    public final Function1 $onSelect;
    public final int $plainMode$inlined;
    public final RedesignSkin $skin;
    public final int $visibleCount$inlined;
    public final Modifier $modifier;
    public final DensityCounts $counts;
    public final int $selectedCategory$inlined;
    public final int $$changed;
    public final int $$default;

    /**
     * Parameter order is skin, plain mode, visible count, counts, selected category, three
     * callbacks, modifier, change mask, default mask and finally kind; callers must keep the kind
     * last.
     */
    public NoticePanelContent(RedesignSkin redesignSkin, int i, int i2, DensityCounts densityCounts, int i3, Function1 function1, Function0 function0, Function0 function02, Modifier modifier, int i4, int i5, int i6) {
        this.$kind = i6;
        this.$skin = redesignSkin;
        this.$plainMode$inlined = i;
        this.$visibleCount$inlined = i2;
        this.$counts = densityCounts;
        this.$selectedCategory$inlined = i3;
        this.$onSelect = function1;
        this.$onRefresh = function0;
        this.$onOpen = function02;
        this.$modifier = modifier;
        this.$$changed = i4;
        this.$$default = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        // The two branches differ only in which composable they call, so any change to the
        // arguments must be made in both.
        switch (this.$kind) {
            case 0:
                num.intValue();
                NoticeDensityKt.NoticeDensityPanel(this.$skin, this.$plainMode$inlined, this.$visibleCount$inlined, this.$counts, this.$selectedCategory$inlined, this.$onSelect, this.$onRefresh, this.$onOpen, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
            default:
                num.intValue();
                NoticeDensityKt.NoticeDensityCompactPanel(this.$skin, this.$plainMode$inlined, this.$visibleCount$inlined, this.$counts, this.$selectedCategory$inlined, this.$onSelect, this.$onRefresh, this.$onOpen, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return Unit.INSTANCE;
        }
    }
}
