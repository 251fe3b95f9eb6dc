/*
 * Calls one of many composables again when Compose replays a restart scope. Each instance stores a
 * variant tag, two captured arguments and two int words. invoke(Composer, Integer) casts the
 * arguments back to the types that variant's target expects and calls it with the Composer. The
 * four constructors fill the same five fields in different parameter orders, so the caller must
 * pair each tag with the constructor and argument types its case reads. The int words change roles
 * by case: usually $$changed is the change-flag word and $$default the defaults mask, but several
 * cases pass $$changed as an ordinary argument instead.
 */
package com.example.schedule.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.example.schedule.data.tw.TwBook;
import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.ui.edit.CourseEditScreenKt;
import com.example.schedule.ui.edit.CourseEditViewModel;
import com.example.schedule.ui.exam.ExamScreenKt;
import com.example.schedule.ui.exam.ExamViewModel;
import com.example.schedule.ui.home.HomeScreenKt;
import com.example.schedule.ui.home.HomeViewModel;
import com.example.schedule.ui.imports.ImportScreenKt;
import com.example.schedule.ui.imports.ImportViewModel;
import com.example.schedule.ui.notice.DeptNoticeSectionKt;
import com.example.schedule.ui.notice.NoticeDetailScreenKt;
import com.example.schedule.ui.notice.NoticeDetailViewModel;
import com.example.schedule.ui.notice.NoticeDownloadsScreenKt;
import com.example.schedule.ui.notice.NoticeDownloadsViewModel;
import com.example.schedule.ui.notice.NoticeScreenKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.NoticeViewModel;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.score.ScoreViewModel;
import com.example.schedule.ui.settings.PaletteCommonKt;
import com.example.schedule.ui.settings.SettingsScreenKt;
import com.example.schedule.ui.settings.SettingsViewModel;
import com.example.schedule.ui.share.FriendDetailScreenKt;
import com.example.schedule.ui.share.FriendDetailViewModel;
import com.example.schedule.ui.share.ShareScreenKt;
import com.example.schedule.ui.share.ShareViewModel;
import com.example.schedule.ui.stats.StatsDetailScreenKt;
import com.example.schedule.ui.stats.StatsDetailViewModel;
import com.example.schedule.ui.stats.StatsScreenKt;
import com.example.schedule.ui.stats.StatsViewModel;
import com.example.schedule.ui.anchor.TwArticlePracticeScreenKt;
import com.example.schedule.ui.anchor.TwArticlePracticeViewModel;
import com.example.schedule.ui.anchor.TwHubScreenKt;
import com.example.schedule.ui.anchor.TwPracticeScreenKt;
import com.example.schedule.ui.anchor.TwPracticeViewModel;
import com.example.schedule.ui.vocab.VocabHistoryScreenKt;
import com.example.schedule.ui.vocab.VocabHistoryViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for screen-level composables; {@code $default} selects which one is called. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Variant tag read by invoke. Values 0 to 23 pick a named case, and any other value falls to
     * the WordCard branch, which casts $modifier to VocabWord. An unmatched tag with other
     * argument types therefore fails with ClassCastException.
     */
    public final int $default;
    /**
     * First captured argument despite its name. Depending on the tag it holds a Modifier,
     * NavController, List, NoticeStyle, LazyListState, ScoreViewModel, String, TwBook, VocabWord
     * or Function0.
     */
    public final Object $modifier;
    /**
     * Second captured argument. Depending on the tag it is a content lambda, callback, view model,
     * enum such as LoaderAnim or SwitchSkin, or a String.
     */
    public final Object $text;
    /**
     * In most cases this is the caller's change-flag word, sent again with the force bit set. In
     * cases 1, 8, 12, 21 and the WordCard branch it is forwarded as a plain int argument instead.
     */
    public final int $$changed;
    /**
     * In most cases this is the defaults bitmask, forwarded unchanged. In cases 1, 8, 12, 21 and
     * the WordCard branch it becomes the change-flag word and gets the force bit.
     */
    public final int $$default;

    /**
     * General form: n and n2 fill $$changed and $$default, n3 is the tag, and the two objects go
     * to $modifier and then $text with no type check.
     */
    public ScreenContentLambda(int n, int n2, int n3, Object object, Object object2) {
        this.$default = n3;
        this.$modifier = object;
        this.$text = object2;
        this.$$changed = n;
        this.$$default = n2;
    }

    /**
     * Always tags case 12 (NoticeDeptBackGate). Here n is that composable's plain int argument and
     * n2 is its change-flag word, while the list state and callback fill the two object slots.
     */
    public ScreenContentLambda(int n, LazyListState lazyListState, Function0 function0, int n2) {
        this.$default = 12;
        this.$$changed = n;
        this.$modifier = lazyListState;
        this.$text = function0;
        this.$$default = n2;
    }

    /**
     * Used for enum-plus-Modifier targets such as ShowLoader (case 2) and SwitchSkin's
     * SwitchWithState (case 3). The enum lands in $text and the Modifier in $modifier, the reverse
     * of the parameter order.
     */
    public ScreenContentLambda(Enum enum_, Modifier modifier, int n, int n2, int n3) {
        this.$default = n3;
        this.$text = enum_;
        this.$modifier = modifier;
        this.$$changed = n;
        this.$$default = n2;
    }

    /**
     * Used for targets that take an object, an int and a function, such as WheelPicker (case 1) or
     * CategoryTabs (case 8). n goes to $$changed and becomes the middle int argument, and n2
     * becomes the flag word.
     */
    public ScreenContentLambda(Object object, int n, Function function, int n2, int n3) {
        this.$default = n3;
        this.$modifier = object;
        this.$$changed = n;
        this.$text = function;
        this.$$default = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        int n = this.$$changed;
        int n2 = this.$$default;
        // Each branch casts the captured fields to its target's types. The casts, not the tag, are
        // what throw if a constructor was used with the wrong tag.
        switch (this.$default) {
            case 0: {
                Modifier modifier = (Modifier)this.$modifier;
                Function2 function2 = (Function2)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Setting the lowest bit of the change word before updateChangedFlags marks the
                // call as forced, as Compose does when it restarts a scope, so PulsingBox
                // recomposes even with unchanged inputs. The defaults mask n2 passes through as
                // is.
                AnimationsKt.PulsingBox(modifier, function2, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 1: {
                List list = (List)this.$modifier;
                Function1 function1 = (Function1)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Here n is a plain int argument of WheelPicker and n2 carries the flags, so the
                // force bit goes on n2. An instance built with n=3 and n2=0 calls
                // WheelPicker(list, 3, callback, composer, updateChangedFlags(1)).
                AppWheelPickerKt.WheelPicker(list, n, function1, composer, RecomposeScopeImplKt.updateChangedFlags(n2 | 1));
                return unit;
            }
            case 2: {
                LoaderAnim loaderAnim = (LoaderAnim)this.$text;
                Modifier modifier = (Modifier)this.$modifier;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // The LoaderAnim and Modifier come back from the swapped slots filled by the Enum
                // constructor.
                LoaderUIKt.ShowLoader(loaderAnim, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 3: {
                SwitchSkin switchSkin = (SwitchSkin)this.$text;
                Modifier modifier = (Modifier)this.$modifier;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                SwitchSkinsKt.SwitchWithState(switchSkin, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 4: {
                NavController navController = (NavController)this.$modifier;
                CourseEditViewModel courseEditViewModel = (CourseEditViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Most screen entries from here on share one shape: a NavController in $modifier,
                // the screen's view model in $text, and the flag words in their usual roles.
                CourseEditScreenKt.courseEditScreen(navController, courseEditViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 5: {
                NavController navController = (NavController)this.$modifier;
                ExamViewModel examViewModel = (ExamViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                ExamScreenKt.ExamScreen(navController, examViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 6: {
                NavController navController = (NavController)this.$modifier;
                HomeViewModel homeViewModel = (HomeViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                HomeScreenKt.HomeScreen(navController, homeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 7: {
                NavController navController = (NavController)this.$modifier;
                ImportViewModel importViewModel = (ImportViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                ImportScreenKt.ImportScreen(navController, importViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 8: {
                NoticeStyle noticeStyle = (NoticeStyle)this.$modifier;
                Function1 function1 = (Function1)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // As in case 1, n is the int argument of CategoryTabs and n2 is the flag word that
                // gets the force bit.
                DeptNoticeSectionKt.CategoryTabs(noticeStyle, n, function1, composer, RecomposeScopeImplKt.updateChangedFlags(n2 | 1));
                return unit;
            }
            case 9: {
                NavController navController = (NavController)this.$modifier;
                NoticeDetailViewModel noticeDetailViewModel = (NoticeDetailViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                NoticeDetailScreenKt.NoticeDetailScreen(navController, noticeDetailViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 10: {
                Function0 function0 = (Function0)this.$modifier;
                NoticeDownloadsViewModel noticeDownloadsViewModel = (NoticeDownloadsViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // NoticeDownloadsScreen takes the flag words first and the callback last, so its
                // arguments run in the reverse of the stored slots. Reorder this call if that
                // signature changes.
                NoticeDownloadsScreenKt.NoticeDownloadsScreen(RecomposeScopeImplKt.updateChangedFlags(n | 1), n2, composer, noticeDownloadsViewModel, function0);
                return unit;
            }
            case 11: {
                NavController navController = (NavController)this.$modifier;
                NoticeViewModel noticeViewModel = (NoticeViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                NoticeScreenKt.NoticeScreen(navController, noticeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 12: {
                LazyListState lazyListState = (LazyListState)this.$modifier;
                Function0 function0 = (Function0)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // NoticeDeptBackGate takes its int argument first, ahead of the list state and
                // callback, and n2 serves as its change word.
                NoticeScreenKt.NoticeDeptBackGate(n, lazyListState, function0, composer, RecomposeScopeImplKt.updateChangedFlags(n2 | 1));
                return unit;
            }
            case 13: {
                ScoreViewModel scoreViewModel = (ScoreViewModel)this.$modifier;
                Function0 function0 = (Function0)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // This is the only screen call here whose first argument is a view model rather
                // than a NavController. The Function0 in $text is passed as its second argument.
                ScoreScreenKt.ScoreScreen(scoreViewModel, function0, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 14: {
                String string = (String)this.$modifier;
                String string2 = (String)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // TitleWithSubtitle also takes the flag words first. $modifier holds the first
                // string and $text the second, and they are passed in that order.
                PaletteCommonKt.TitleWithSubtitle(RecomposeScopeImplKt.updateChangedFlags(n | 1), n2, composer, string, string2);
                return unit;
            }
            case 15: {
                NavController navController = (NavController)this.$modifier;
                SettingsViewModel settingsViewModel = (SettingsViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                SettingsScreenKt.SettingsScreen(navController, settingsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 16: {
                NavController navController = (NavController)this.$modifier;
                FriendDetailViewModel friendDetailViewModel = (FriendDetailViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                FriendDetailScreenKt.FriendDetailScreen(navController, friendDetailViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 17: {
                NavController navController = (NavController)this.$modifier;
                ShareViewModel shareViewModel = (ShareViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                ShareScreenKt.shareScreen(navController, shareViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 18: {
                NavController navController = (NavController)this.$modifier;
                StatsDetailViewModel statsDetailViewModel = (StatsDetailViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                StatsDetailScreenKt.StatsDetailScreen(navController, statsDetailViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 19: {
                NavController navController = (NavController)this.$modifier;
                StatsViewModel statsViewModel = (StatsViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                StatsScreenKt.StatsScreen(navController, statsViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 20: {
                NavController navController = (NavController)this.$modifier;
                TwArticlePracticeViewModel twArticlePracticeViewModel = (TwArticlePracticeViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                TwArticlePracticeScreenKt.TwArticlePracticeScreen(navController, twArticlePracticeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 21: {
                TwBook twBook = (TwBook)this.$modifier;
                Function0 function0 = (Function0)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Same split as cases 1 and 8: n is a plain argument of CurrentBookCard and n2
                // gets the force bit.
                TwHubScreenKt.CurrentBookCard(twBook, n, function0, composer, RecomposeScopeImplKt.updateChangedFlags(n2 | 1));
                return unit;
            }
            case 22: {
                NavController navController = (NavController)this.$modifier;
                TwPracticeViewModel twPracticeViewModel = (TwPracticeViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                TwPracticeScreenKt.TwPracticeScreen(navController, twPracticeViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            case 23: {
                NavController navController = (NavController)this.$modifier;
                VocabHistoryViewModel vocabHistoryViewModel = (VocabHistoryViewModel)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                VocabHistoryScreenKt.VocabHistoryScreen(navController, vocabHistoryViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(n | 1), n2);
                return unit;
            }
            default: {
                VocabWord vocabWord = (VocabWord)this.$modifier;
                Function0 function0 = (Function0)this.$text;
                Composer composer = (Composer)object;
                ((Integer)object2).intValue();
                // Fallback branch. WordCard takes n as a plain first argument and the forced n2 as
                // its change word, then the VocabWord and callback. Every tag above 23 or below 0
                // lands here.
                VocabHistoryScreenKt.WordCard(n, RecomposeScopeImplKt.updateChangedFlags(n2 | 1), composer, vocabWord, function0);
                return unit;
            }
        }
    }
}
