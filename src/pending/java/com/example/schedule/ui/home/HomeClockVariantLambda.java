/*
 * Re-issues one of four composable calls with a stored target, two long values and changed flags;
 * a variant set at construction picks the call. Variants 0 to 2 cast the target to a LongState and
 * call drawClockLabels, ClockLabels or CountdownDigits. Any other variant casts it to
 * DeptNoticeViewModel.FeedState for LoadMoreFooter. The caller must pass a target whose type
 * matches the variant, because each branch casts it.
 */
package com.example.schedule.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.LongState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.notice.DeptNoticeSectionKt;
import com.example.schedule.ui.notice.DeptNoticeViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeClockVariantLambda implements Function2 {
    public final int $switch;
    /**
     * A LongState for variants 0 to 2 and a DeptNoticeViewModel.FeedState for every other variant.
     */
    public final Object target;
    /**
     * Passed as the second argument in every branch, so LoadMoreFooter receives it in the same
     * position as the clock calls.
     */
    public final long handColor;
    /**
     * Passed as the third argument in every branch.
     */
    public final long faceColor;
    public final int changedBits;

    public HomeClockVariantLambda(Object target, long handColor, long faceColor, int changed, int variant) {
        super();
        this.$switch = variant;
        this.target = target;
        this.handColor = handColor;
        this.faceColor = faceColor;
        this.changedBits = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.$switch) {
            case 0:
                HomeClockCreamKt.drawClockLabels((LongState) this.target, this.handColor, this.faceColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 1:
                HomeClockGlassKt.ClockLabels((LongState) this.target, this.handColor, this.faceColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            case 2:
                HomeCountdownKt.CountdownDigits((LongState) this.target, this.handColor, this.faceColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            // Reached for variant 3 and for any value other than 0, 1 or 2.
            default:
                DeptNoticeSectionKt.LoadMoreFooter((DeptNoticeViewModel.FeedState) this.target, this.handColor, this.faceColor, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
        }
    }
}
