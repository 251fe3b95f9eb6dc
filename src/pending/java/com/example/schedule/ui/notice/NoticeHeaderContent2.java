/*
 * Captures one NoticeDensityKt.NoticeDensityHeader call (title, badge text value, skin, badge
 * alpha and badge background) so it can be run again with a new Composer. The change mask gets its
 * low bit set, and $$default is passed through.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NoticeHeaderContent2 implements Function2<Composer, Integer, Unit> {
    public final float $badgeAlpha;
    public final long $badgeBg;
    public final long $badgeText;
    public final RedesignSkin $skin;
    public final String $title;
    public final int $$changed;
    public final int $$default;

    /**
     * The two long arguments are the badge text value and then the badge background. Both are
     * long, so swapping them at a call site compiles silently and is passed straight through by
     * invoke.
     */
    public NoticeHeaderContent2(String str, long j, RedesignSkin redesignSkin, float f, long j2, int i, int i2) {
        this.$title = str;
        this.$badgeText = j;
        this.$skin = redesignSkin;
        this.$badgeAlpha = f;
        this.$badgeBg = j2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        num.intValue();
        NoticeDensityKt.NoticeDensityHeader(this.$title, this.$badgeText, this.$skin, this.$badgeAlpha, this.$badgeBg, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
