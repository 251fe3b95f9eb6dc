/*
 * Restarts a composable that takes no arguments of its own, so the only captured data are a case
 * number and a changed mask. invoke passes the runtime's composer and the mask, with bit 0 set and
 * run through updateChangedFlags, to the chosen composable. Twelve case numbers name a target, and
 * any other value restarts TimeAxisViewKt.EmptyState.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.week.TimeAxisViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda for composables that take only the composer and changed flags,
 *  selected by {@code caseIndex}. */
public final class SelectFilterAction implements Function2 {

    /**
     * Values 0 to 11 name a target, and cases 1 and 2 both restart expandOverlay. Every other
     * value, negatives included, restarts EmptyState.
     */
    public final int caseIndex; // which composable to restart
    /**
     * This is the stored changed mask; a value of 4, for example, becomes 5 after ORing bit 0,
     * before updateChangedFlags.
     */
    public final int changedBits;

    public SelectFilterAction(int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                com.example.schedule.ui.campus.CampusProfileScreenKt.VerticalDivider((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 1: {
                com.example.schedule.ui.components.ExpandTransitionKt.expandOverlay((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 2: {
                // This is the same call as case 1, so two indices lead to expandOverlay.
                com.example.schedule.ui.components.ExpandTransitionKt.expandOverlay((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 3: {
                com.example.schedule.ui.detail.CourseDetailScreenKt.Divider((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 4: {
                com.example.schedule.ui.home.style.DawnGlassSharedKt.Divider((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 5: {
                com.example.schedule.ui.home.style.TodayFlowStyleKt.flowPlaceholder((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 6: {
                com.example.schedule.ui.liar.LiarGameScreenKt.EmptySeat((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 7: {
                com.example.schedule.ui.notice.NoticeDownloadsScreenKt.emptyState((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 8: {
                com.example.schedule.ui.anchor.TwComponentsKt.divider((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 9: {
                com.example.schedule.ui.anchor.TwSettingsScreenKt.TwScreenBackground((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 10: {
                com.example.schedule.ui.week.ScheduleTopStylesFlashKt.observeHostView((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
            case 11: {
                com.example.schedule.ui.week.ScheduleTopStylesKt.ObserveWindowInsets((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            }
        }
        // This is the fallback for caseIndex 12 and above, or below 0, and it uses the same flag
        // handling as every named case.
        TimeAxisViewKt.EmptyState((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
        return unit;
    }
}
