/*
 * Holds three captured values and an int, and on invoke forwards them to one of many composable
 * functions chosen by identity, with the Composer taken from the first argument. In every case
 * except 8, the second argument is unboxed as an Integer and its value is not passed on. The
 * stored int is ORed with 1 and run through RecomposeScopeImplKt.updateChangedFlags to form the
 * changed-flags argument. Case 8 calls no composable: it reads both arguments as a
 * downloaded/total pair and pushes a Downloading state into an ImportViewModel. The four
 * constructors differ only in which parameter lands in which field, and in whether identity is
 * fixed.
 */
package com.example.schedule.ui.campus;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavController;

import com.example.schedule.data.campus.CampusPost;
import com.example.schedule.data.db.MemoEntity;
import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.data.sync.QzJwClient;
import com.example.schedule.data.tw.TwArticleEntity;
import com.example.schedule.data.tw.TwBook;
import com.example.schedule.data.weather.WeatherInfo;
import com.example.schedule.ui.components.SwitchSkin;
import com.example.schedule.ui.game.GameLobbyScreenKt;
import com.example.schedule.ui.home.CountdownUiState;
import com.example.schedule.ui.home.HomeCardsKt;
import com.example.schedule.ui.home.HomeCountdownKt;
import com.example.schedule.ui.home.HomeUiState;
import com.example.schedule.ui.home.QuoteCardsKt;
import com.example.schedule.ui.home.QuoteStyle;
import com.example.schedule.ui.home.style.HomeStyleActions;
import com.example.schedule.ui.home.style.TodayFlowStyleKt;
import com.example.schedule.ui.imports.ImportViewModel;
import com.example.schedule.ui.memo.MemoScreenKt;
import com.example.schedule.ui.memo.MemoViewModel;
import com.example.schedule.ui.notice.DeptNoticeSectionKt;
import com.example.schedule.ui.notice.DeptNoticeViewModel;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.NoticeDownloadsViewModel;
import com.example.schedule.ui.notice.NoticeRedesignPagesKt;
import com.example.schedule.ui.notice.NoticeScreenKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.NoticeViewModel;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.score.ScoreUiState;
import com.example.schedule.ui.settings.SettingsAvatarPickerKt;
import com.example.schedule.ui.settings.SettingsDialogsKt;
import com.example.schedule.ui.settings.SettingsNavOrderDialogKt;
import com.example.schedule.ui.anchor.TwArticlePracticeScreenKt;
import com.example.schedule.ui.anchor.TwArticlePracticeUi;
import com.example.schedule.ui.anchor.TwArticlePracticeViewModel;
import com.example.schedule.ui.anchor.TwArticlesScreenKt;
import com.example.schedule.ui.anchor.TwHubScreenKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class CampusRecomposeWrapper implements Function2 {
    /**
     * Chooses the branch in invoke. The ImportViewModel constructor fixes it at 8 and the
     * Function0/Function1/Function0 constructor fixes it at 17. The other two constructors take it
     * from the caller.
     */
    public final int identity;
    /**
     * First captured value. Its type depends on identity: for example a CampusPost in case 0, an
     * ImportViewModel in case 8 and a Function1 in case 17.
     */
    public final Object $post;
    /**
     * In the composable cases this holds the changed bits of the original call, ORed with 1 before
     * updateChangedFlags. In case 8 it holds the term index, which the state reports as
     * changedBits + 1.
     */
    public final int changedBits;
    /**
     * Second captured value. It holds a List of terms in case 8, a WeatherInfo in case 7 and a
     * String in case 1, case 11 and the default case.
     */
    public final Object $onBack;
    /**
     * Third captured value: for example the JwTerm in case 8, a QuoteStyle in case 6 and a
     * Modifier in the default case.
     */
    public final Object $onEdit;

    /**
     * Builds the progress callback for one term. Identity is forced to 8 and the term index is
     * stored in changedBits.
     */
    public CampusRecomposeWrapper(ImportViewModel model, int index, List terms, QzJwClient.JwTerm term) {
        this.identity = 8;
        this.$post = model;
        this.changedBits = index;
        this.$onBack = terms;
        this.$onEdit = term;
    }

    /**
     * General form. The second parameter is stored in $onBack and the third in $onEdit.
     */
    public CampusRecomposeWrapper(Object $post, Object $onBack, Object $onEdit, int changedBits, int identity) {
        this.identity = identity;
        this.$post = $post;
        this.$onBack = $onBack;
        this.$onEdit = $onEdit;
        this.changedBits = changedBits;
    }

    /**
     * The second parameter goes to $onEdit and the Function0 goes to $onBack. This matches the
     * shape read by cases 6, 12 and 16, which pass $onEdit to the callee before the Function0 held
     * in $onBack.
     */
    public CampusRecomposeWrapper(Object $post, Object $onEdit, Function0 $onBack, int changedBits, int identity) {
        this.identity = identity;
        this.$post = $post;
        this.$onEdit = $onEdit;
        this.$onBack = $onBack;
        this.changedBits = changedBits;
    }

    /**
     * Fixes identity at 17. Invoke passes $onBack first and $post second, which follows this
     * parameter order rather than the field order.
     */
    public CampusRecomposeWrapper(Function0 $onBack, Function1 $post, Function0 $onEdit, int changedBits) {
        this.identity = 17;
        this.$onBack = $onBack;
        this.$post = $post;
        this.$onEdit = $onEdit;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        Unit unit = Unit.INSTANCE;
        // Fields are copied into locals once, so every branch casts the same values. A cast that
        // does not fit the chosen identity throws ClassCastException before the callee runs.
        int identity = this.identity;
        int changedBits = this.changedBits;
        Object onEdit = this.$onEdit;
        Object onBack = this.$onBack;
        Object post = this.$post;
        switch (identity) {
            case 0:
                ((Integer) arg1).intValue();
                // arg0 is the Composer. ORing changedBits with 1 sets its lowest bit before
                // updateChangedFlags; for example, changedBits 6 becomes 7.
                CampusCommentSheetKt.CampusCommentSheet((CampusPost) post, (Function0) onBack, (Function3) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 1:
                ((Integer) arg1).intValue();
                GameLobbyScreenKt.SectionCard((String) post, (String) onBack, (Function3) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 2:
                ((Integer) arg1).intValue();
                HomeCardsKt.WeekPickerDialog((HomeUiState) post, (Function0) onBack, (Function1) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 3:
                ((Integer) arg1).intValue();
                HomeCountdownKt.CountdownCard((CountdownUiState) post, (Function0) onBack, (Function0) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 4:
                ((Integer) arg1).intValue();
                HomeCountdownKt.SwipeToDeleteCountdown((CountdownUiState.Active) post, (Function0) onBack, (Function0) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 5:
                ((Integer) arg1).intValue();
                HomeCountdownKt.CountdownEditSheet((CountdownUiState.Active) post, (Function0) onBack, (Function2) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 6:
                ((Integer) arg1).intValue();
                QuoteCardsKt.QuoteContent((FunnyQuote) post, (QuoteStyle) onEdit, (Function0) onBack, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 7:
                ((Integer) arg1).intValue();
                TodayFlowStyleKt.todayFlow((HomeUiState) post, (WeatherInfo) onBack, (HomeStyleActions) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 8:
                ImportViewModel importViewModel = (ImportViewModel) post;
                List terms = (List) onBack;
                // Here arg0 is the downloaded count and arg1 the total. With index 0 in a 3-term
                // list and 5 of 20 done, the state carries the term's name, 5, 20, position 1 and
                // term count 3.
                int downloaded = ((Integer) arg0).intValue();
                int total = ((Integer) arg1).intValue();
                // Each call replaces the previous value of mutableJwSyncState, so the most recent
                // progress report is the one observers see.
                importViewModel.mutableJwSyncState.setValue(new ImportViewModel.JwSyncUiState.Downloading(((QzJwClient.JwTerm) onEdit).name, downloaded, total, changedBits + 1, terms.size()));
                return unit;
            case 9:
                ((Integer) arg1).intValue();
                MemoScreenKt.MemoItem((MemoEntity) post, (LocalDate) onBack, (MemoViewModel) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 10:
                ((Integer) arg1).intValue();
                DeptNoticeSectionKt.DeptAutoLoadEffect((DeptNoticeViewModel) post, (LazyListState) onBack, (DeptNoticeViewModel.FeedState) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 11:
                ((Integer) arg1).intValue();
                NoticeDensityKt.metaLine((RedesignSkin) post, (String) onBack, (String) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 12:
                ((Integer) arg1).intValue();
                NoticeRedesignPagesKt.NoticeDownloadsScreen((NoticeStyle) post, (NoticeDownloadsViewModel) onEdit, (Function0) onBack, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            // Cases 10, 13 and 14 each call an effect that takes a LazyListState. Case 13 takes it
            // from $onEdit, while cases 10 and 14 take it from $onBack.
            case 13:
                ((Integer) arg1).intValue();
                NoticeScreenKt.NoticeScrollMemoryEffect((NoticeViewModel) post, (NoticeSource) onBack, (LazyListState) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 14:
                ((Integer) arg1).intValue();
                NoticeScreenKt.NoticeAutoLoadEffect((NoticeViewModel) post, (LazyListState) onBack, (NoticeViewModel.UiState) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 15:
                ((Integer) arg1).intValue();
                ScoreScreenKt.SemesterSheet((ScoreUiState) post, (Function0) onBack, (Function1) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 16:
                ((Integer) arg1).intValue();
                ScoreScreenKt.IconButton((ImageVector) post, (String) onEdit, (Function0) onBack, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 17:
                ((Integer) arg1).intValue();
                // Case 17 passes $onBack first and $post second, which mirrors the fixed-17
                // constructor.
                SettingsAvatarPickerKt.AvatarPickerSheet((Function0) onBack, (Function1) post, (Function0) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 18:
                ((Integer) arg1).intValue();
                SettingsDialogsKt.showSwitchSkinPickerDialog((SwitchSkin) post, (Function0) onBack, (Function1) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 19:
                ((Integer) arg1).intValue();
                SettingsNavOrderDialogKt.NavOrderDialog((List) post, (Function0) onBack, (Function1) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 20:
                ((Integer) arg1).intValue();
                TwArticlePracticeScreenKt.ArticleDoneContent((TwArticlePracticeUi) post, (TwArticlePracticeViewModel) onBack, (NavController) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 21:
                ((Integer) arg1).intValue();
                // This is the only case that expects a Function4, held in $onEdit.
                TwArticlesScreenKt.ArticleEditDialog((TwArticleEntity) post, (Function0) onBack, (Function4) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            case 22:
                ((Integer) arg1).intValue();
                TwHubScreenKt.BookPickerDialog((TwBook) post, (Function0) onBack, (Function1) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
            default:
                ((Integer) arg1).intValue();
                // Every identity above 22, and any negative one, renders StatItem, with $onEdit
                // cast to the Modifier.
                TwHubScreenKt.StatItem((String) post, (String) onBack, (Modifier) onEdit, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
                return unit;
        }
    }
}
