/*
 * Holds the captured arguments of one composable call so the runtime can call it again, and
 * caseIndex picks which of twenty-two composables invoke restarts. The four constructors differ
 * only in parameter order, all fill the same six fields, and the last one fixes case 6. invoke
 * ignores its second argument and builds the changed mask from the stored ints, ORing in bit 0
 * before updateChangedFlags. In most cases changedBits is that mask and flags is passed through
 * unchanged as the defaults mask. Cases 6, 9, 12, 13 and 17 and the fallback swap those roles, so
 * the two ints must be stored to match the target composable.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.data.settings.SettingsHomeStyle;
import com.example.schedule.ui.home.style.ClassMusicStyleKt;
import com.example.schedule.ui.home.style.MidnightLockStyleKt;
import com.example.schedule.ui.ink.InkScreenKt;
import com.example.schedule.ui.notice.NoticeRefreshState;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.NoticeViewModel;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.settings.PaletteCommonKt;
import com.example.schedule.ui.theme.ScheduleSkin;
import com.example.schedule.ui.week.CardStyle;
import com.example.schedule.ui.week.CourseCardSkin;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.ranges.ClosedFloatingPointRange;

/** Restart lambda shared by several composables, selected by {@code caseIndex}: re-invokes the
 *  composable with the three captured arguments and the updated changed flags. */
public final class ComposeDispatchRelay implements Function2 {

    /**
     * Values 0 to 20 select a branch, and any other value falls through to DayStrip.
     */
    public final int caseIndex;
    /**
     * The three slots are untyped and are cast in invoke, so a value of the wrong type for the
     * chosen case throws ClassCastException only when the call restarts, not at construction.
     */
    public final Object firstArg;  // captured arguments
    public final Object secondArg;
    public final Object thirdArg;
    /**
     * In most cases this is the changed mask of the call. In cases 6, 9, 12, 13 and 17 and the
     * DayStrip fallback, it is passed instead as the composable's own int argument.
     */
    public final int changedBits;
    /**
     * In most cases this is the defaults mask, passed as is. In the swapped cases it becomes the
     * changed mask, with bit 0 set.
     */
    public final int flags;

    /**
     * The parameter order is the two masks, then the case, then the three captures in slot order.
     */
    public ComposeDispatchRelay(int changedBits, int flags, int caseIndex, Object first, Object second, Object third) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Here changedBits is the third parameter, and the Function1 goes into thirdArg after the two
     * plain captures.
     */
    public ComposeDispatchRelay(Object first, Object second, int changedBits, Function1 capture, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.changedBits = changedBits;
        this.thirdArg = capture;
        this.flags = flags;
    }

    /**
     * Here changedBits comes first, the capture fills firstArg, and the other two slots must be
     * Kotlin functions.
     */
    public ComposeDispatchRelay(int changedBits, Object capture, Function second, Function third, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedBits = changedBits;
        this.firstArg = capture;
        this.secondArg = second;
        this.thirdArg = third;
        this.flags = flags;
    }

    /** Used for the ink slider (case 6). */
    public ComposeDispatchRelay(String capture, int changedBits, ClosedFloatingPointRange closedFloatingPointRange, Function1 third, int flags) {
        // The string, range and callback land in firstArg, secondArg and thirdArg to match the
        // casts of case 6, and changedBits becomes InkSlider's second argument.
        caseIndex = 6;

        this.firstArg = capture;
        this.changedBits = changedBits;
        this.secondArg = closedFloatingPointRange;
        this.thirdArg = third;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        int defaults = flags;
        int changed = changedBits;
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                // Worked mask: a stored changedBits of 6 becomes 7 after changed | 1, and that
                // value is then passed through updateChangedFlags.
                com.example.schedule.ui.campus.CampusProfileScreenKt.CampusProfileScreen((androidx.navigation.NavController) firstArg , (CampusProfileViewModel) secondArg , (com.example.schedule.ui.campus.CampusViewModel) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 1: {
                com.example.schedule.ui.game.GameChatKt.IncomingMsgBubble((com.example.schedule.ui.game.GomoMsg) firstArg , (String) secondArg , (androidx.compose.ui.Modifier) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 2: {
                com.example.schedule.ui.game.GameHubScreenKt.GameHubScreen((androidx.navigation.NavController) firstArg , (com.example.schedule.ui.game.GomoViewModel) secondArg , (com.example.schedule.ui.liar.LiarViewModel) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 3: {
                // QuoteSection takes the masks and the composer first, then the quote from
                // firstArg, the style from thirdArg and the Function0 from secondArg, so slot
                // order differs from parameter order here.
                com.example.schedule.ui.home.HomeScreenKt.QuoteSection(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, (Composer) composer, (FunnyQuote) firstArg , (com.example.schedule.ui.home.QuoteStyle) thirdArg , (Function0) secondArg );
                return unit;
            }
            case 4: {
                ClassMusicStyleKt.MusicMini((androidx.compose.ui.Modifier) firstArg , (kotlin.jvm.functions.Function0) secondArg , (kotlin.jvm.functions.Function2) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 5: {
                MidnightLockStyleKt.LockWidget((androidx.compose.ui.Modifier) firstArg , (kotlin.Pair) secondArg, (Function2) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 6: {
                // This is a swapped case: changed goes in as InkSlider's int argument, and
                // defaults with bit 0 set becomes the changed mask.
                InkScreenKt.InkSlider((String) firstArg , changed, (ClosedFloatingPointRange) secondArg , (Function1) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            }
            case 7: {
                com.example.schedule.ui.ink.InkScreenKt.InkCard((androidx.compose.ui.Modifier) firstArg , (androidx.compose.foundation.layout.Arrangement.Vertical) secondArg , (Function3) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 8: {
                com.example.schedule.ui.notice.NoticeGesturesKt.NoticeGestures((NoticeRefreshState) firstArg, (androidx.compose.ui.Modifier) secondArg, (com.example.schedule.ui.notice.NoticeChrome) thirdArg , (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 9: {
                // This is also swapped: the stored changedBits sits between the skin and the
                // callback as NoticeTabBar's int argument.
                com.example.schedule.ui.notice.NoticeRedesignPagesKt.NoticeTabBar((NoticeStyle) firstArg, (RedesignSkin) secondArg, changed, (Function1) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            }
            case 10: {
                com.example.schedule.ui.notice.NoticeScreenKt.LoadMoreFooter((NoticeViewModel.UiState) firstArg, (com.example.schedule.ui.notice.NoticeChrome) secondArg , (Function0) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 11: {
                com.example.schedule.ui.notice.NoticeScreenKt.ErrorRetryState((String) firstArg , (com.example.schedule.ui.notice.NoticeChrome) secondArg , (Function0) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 12: {
                // This is also swapped, with changed as the leading int argument; case 13 and case
                // 17 follow the same layout.
                PaletteCommonKt.PaletteChooserDialog(changed, (Function0) firstArg , (Function1) secondArg , (Function1) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            }
            case 13: {
                com.example.schedule.ui.settings.SettingsCourseCardDialogKt.CourseCardStyleDialog(changed, (ScheduleSkin) firstArg , (Function0) secondArg , (Function1) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            }
            case 14: {
                com.example.schedule.ui.settings.SettingsHomeWeChatKt.WeChatGroupCard((SettingsHomeStyle) firstArg, (androidx.compose.ui.Modifier) secondArg, (kotlin.jvm.functions.Function3) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 15: {
                // Like QuoteSection, sectionHeader receives the masks and the composer before the
                // three captured values.
                com.example.schedule.ui.anchor.TwComponentsKt.sectionHeader(RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults, (Composer) composer, (String) firstArg , (String) secondArg , (Function0) thirdArg);
                return unit;
            }
            case 16: {
                com.example.schedule.ui.anchor.TwComponentsKt.pillButton((String) firstArg , (Function0) secondArg , (androidx.compose.ui.Modifier) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 17: {
                com.example.schedule.ui.vocab.VocabDialogsKt.RandomQuizDialog(changed, (java.util.List) firstArg, (Function0) secondArg , (Function2) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
                return unit;
            }
            case 18: {
                com.example.schedule.ui.vocab.VocabScreenKt.NeuSearchField((String) firstArg , (Function1) secondArg , (androidx.compose.ui.Modifier) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 19: {
                com.example.schedule.ui.week.CourseCardSkinKt.CourseCard((CardStyle) firstArg, (androidx.compose.ui.Modifier) secondArg, (kotlin.jvm.functions.Function3) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
            case 20: {
                com.example.schedule.ui.week.CourseCardViewKt.CourseCard((CourseCardSkin) firstArg, (ScheduleSkin) secondArg , (androidx.compose.ui.Modifier) thirdArg , (Composer) composer , RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return unit;
            }
        }
        // This is the fallback for every caseIndex other than 0 to 20, negatives included; both
        // first slots must hold LocalDate or these casts throw.
        java.time.LocalDate localDate = (java.time.LocalDate) firstArg ;
        java.time.LocalDate localDate2 = (java.time.LocalDate) secondArg ;
        // This is also swapped: changed is DayStrip's int argument, and defaults with bit 0 set is
        // its changed mask.
        com.example.schedule.ui.week.TimeAxisViewKt.DayStrip(localDate, localDate2, changed, (Function1) thirdArg, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(defaults | 1));
        return unit;
    }
}
