/*
 * Lets several screens share one Function2 type for re-running a composable. Each constructor
 * packs that composable's arguments into the generic target, argument, extra and flag fields and
 * fixes a variant. invoke casts the fields back and calls the matching function with the Composer
 * it receives. Variants 0 and 1 rebuild calendar cards, 2 to 5 rebuild cards and rows from the
 * campus, more, notice and hub screens, and 6 or any unknown value rebuilds a week toolbar action.
 * Because the field a value sits in depends on the variant, a constructor and its switch case must
 * agree.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.SchoolCalendarData;
import com.example.schedule.data.campus.CampusPost;
import com.example.schedule.data.notice.NoticeAttachment;
import com.example.schedule.data.tw.TwMode;
import com.example.schedule.navigation.TabItem;
import com.example.schedule.ui.campus.CampusAuditScreenKt;
import com.example.schedule.ui.more.MoreScreenKt;
import com.example.schedule.ui.notice.NoticeDetailScreenKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.anchor.TwHubScreenKt;
import com.example.schedule.ui.week.WeekToolbarMinimalKt;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda shared by several screens; the variant selects which composable is re-run. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the switch case; every value above 5 falls through to ToolbarAction.
     */
    public final int variant;

    /**
     * Holds a semester, query result, campus post, tab item, attachment, mode or row scope
     * depending on the variant. invoke casts it without checking, so a variant that does not match
     * the stored type throws ClassCastException.
     */
    public final Object target;

    public final Object argument;

    public final boolean flag;

    /**
     * Holds a SkinSpec for variants 0 and 1 and a no-argument callback for every other variant.
     */
    public final Object extra;

    public final int changed;

    /**
     * Builds variant 0 for SemesterCard, with the date in argument and the skin in extra, the same
     * slots that variant 1 uses.
     */
    public ScreenContentLambda(SchoolCalendarData.Semester semester, LocalDate localDate, SkinSpec skinSpec, boolean flag, int changed) {
        this.variant = 0;
        this.target = semester;
        this.argument = localDate;
        this.extra = skinSpec;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * Builds variant 1 for DateQueryCard. target now holds the query result, so only the variant
     * tells the two calendar cases apart.
     */
    public ScreenContentLambda(LocalDate localDate, SchoolCalendarData.DateQueryResult dateQueryResult, SkinSpec skinSpec, boolean flag, int changed) {
        this.variant = 1;
        this.argument = localDate;
        this.target = dateQueryResult;
        this.extra = skinSpec;
        this.flag = flag;
        this.changed = changed;
    }

    /**
     * General form for variants 2 to 5, where extra is always a no-argument callback. The caller
     * supplies the variant and must pick one whose case casts target and argument to the types
     * passed in.
     */
    public ScreenContentLambda(Object target, boolean flag, Object argument, Function0 extra, int changed, int variant) {
        this.variant = variant;
        this.target = target;
        this.flag = flag;
        this.argument = argument;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changed = this.changed;
        Object extra = this.extra;
        Object argument = this.argument;
        boolean flag = this.flag;
        Object target = this.target;
        switch (variant) {
            case 0: {
                SchoolCalendarData.Semester semester = (SchoolCalendarData.Semester) target;
                LocalDate localDate = (LocalDate) argument;
                SkinSpec skinSpec = (SkinSpec) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The Integer from the runtime is unboxed but not used. The flags passed on come
                // from the captured mask with its force bit set, so a captured 0b0100 becomes
                // 0b0101 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.SemesterCard(semester, localDate, skinSpec, flag, composer, changedFlags);
                return unit;
            }
            case 1: {
                LocalDate localDate = (LocalDate) argument;
                SchoolCalendarData.DateQueryResult dateQueryResult = (SchoolCalendarData.DateQueryResult) target;
                SkinSpec skinSpec = (SkinSpec) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.DateQueryCard(localDate, dateQueryResult, skinSpec, flag, composer, changedFlags);
                return unit;
            }
            case 2: {
                CampusPost campusPost = (CampusPost) target;
                Function0 onFirstAction = (Function0) argument;
                Function0 onSecondAction = (Function0) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // argument is passed before extra, so the order in which the two callbacks are
                // stored decides which action each position of the card receives.
                CampusAuditScreenKt.CampusPostAuditCard(campusPost, flag, onFirstAction, onSecondAction, composer, changedFlags);
                return unit;
            }
            case 3: {
                TabItem tabItem = (TabItem) target;
                Function1 onChange = (Function1) argument;
                Function0 onClick = (Function0) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MoreScreenKt.TabItemRow(tabItem, flag, onChange, onClick, composer, changedFlags);
                return unit;
            }
            case 4: {
                NoticeAttachment noticeAttachment = (NoticeAttachment) target;
                RedesignSkin redesignSkin = (RedesignSkin) argument;
                Function0 onClick = (Function0) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // AttachmentItem takes the flag before the skin, so argument is passed third
                // although it was stored second.
                NoticeDetailScreenKt.AttachmentItem(noticeAttachment, flag, redesignSkin, onClick, composer, changedFlags);
                return unit;
            }
            case 5: {
                TwMode twMode = (TwMode) target;
                Modifier modifier = (Modifier) argument;
                Function0 onClick = (Function0) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TwHubScreenKt.TwModeCard(twMode, flag, modifier, onClick, composer, changedFlags);
                return unit;
            }
            default: {
                // Reached by variant 6 from the last constructor and by any variant not matched
                // above.
                RowScope rowScope = (RowScope) target;
                String text = (String) argument;
                Function0 onClick = (Function0) extra;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                WeekToolbarMinimalKt.ToolbarAction(rowScope, text, flag, onClick, composer, changedFlags);
                return unit;
            }
        }
    }

    /**
     * Fixes variant 6, which has no case of its own and is handled by the default branch.
     */
    public ScreenContentLambda(RowScope rowScope, String text, boolean flag, Function0 onClick, int changed) {
        this.variant = 6;
        this.target = rowScope;
        this.argument = text;
        this.flag = flag;
        this.extra = onClick;
        this.changed = changed;
    }
}
