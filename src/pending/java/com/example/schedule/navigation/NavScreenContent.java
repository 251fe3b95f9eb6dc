/*
 * Replays one of sixteen composable calls when Compose restarts its group. Kind picks the target
 * function, first and second hold the captured data arguments, and changed holds the saved
 * changed-flags mask. Compose calls invoke with a Composer and an Integer. Invoke casts the two
 * stored arguments to the types the chosen function expects and calls that function with the same
 * Composer. If kind does not match the stored argument types, a ClassCastException is thrown at
 * recomposition rather than at construction.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.example.schedule.data.sync.CourseSyncService;
import com.example.schedule.data.weather.WeatherInfo;
import com.example.schedule.ui.exam.ExamScreenKt;
import com.example.schedule.ui.exam.ExamWithCountdown;
import com.example.schedule.ui.home.HomeCardsKt;
import com.example.schedule.ui.home.HomeScreenKt;
import com.example.schedule.ui.home.HomeUiState;
import com.example.schedule.ui.home.style.MidnightLockStyleKt;
import com.example.schedule.ui.imports.ImportScreenKt;
import com.example.schedule.ui.liar.LiarLobbyRoom;
import com.example.schedule.ui.liar.LiarLobbyScreenKt;
import com.example.schedule.ui.more.MoreScreenKt;
import com.example.schedule.ui.notice.NoticeDetailScreenKt;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.anchor.TwHubScreenKt;
import com.example.schedule.ui.anchor.TwHubUi;
import com.example.schedule.ui.anchor.TwPracticeScreenKt;
import com.example.schedule.ui.anchor.TwPracticeUi;
import com.example.schedule.ui.anchor.TwWordListScreenKt;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

// Restarts one of several two-argument composables on recomposition; kind selects which.
public final class NavScreenContent implements Function2 {
    /**
     * Values 0 to 14 pick a specific composable; any other value falls through to the
     * WordFilterBar branch.
     */
    public final int kind;
    /**
     * Stored untyped and cast in invoke, so its runtime type must match the case: a NavController
     * for kind 8, a String for kinds 5 and 11 and the default branch, and so on.
     */
    public final Object first;
    public final Object second;
    /**
     * Changed-flags mask captured from the original call; every case ORs in 1 and passes it
     * through updateChangedFlags before handing it on.
     */
    public final int changed;

    /**
     * The constructor takes changed first and kind second, unlike the field order; swapping them
     * restarts the wrong composable with mismatched arguments.
     */
    public NavScreenContent(int changed, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    /**
     * o is the Composer for the restart. o1 is Compose's own Integer flags, which every case
     * unboxes and ignores in favour of the stored changed.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changed = this.changed;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    RowScope scope = (RowScope) first;
                    NavSkinV2Spec spec = (NavSkinV2Spec) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Restarts centerButton inside the RowScope it was first composed in, styled
                    // by the NavSkinV2Spec.
                    NavBarSkinV2Kt.centerButton(scope, spec, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 1:
                {
                    ExamWithCountdown countdown = (ExamWithCountdown) first;
                    Function0 function = (Function0) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Exam card for one ExamWithCountdown; the Function0 is forwarded unchanged as
                    // its callback.
                    ExamScreenKt.ExamCard(countdown, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 2:
                {
                    Function0 function = (Function0) first;
                    Function5 function1 = (Function5) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // AddExamDialog takes a no-argument callback and a five-argument one, both
                    // forwarded exactly as captured.
                    ExamScreenKt.AddExamDialog(function, function1, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 3:
                {
                    HomeUiState state = (HomeUiState) first;
                    SkinSpec spec = (SkinSpec) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Home summary card built from the HomeUiState and the SkinSpec captured at
                    // first composition.
                    HomeCardsKt.HomeSummaryCard(state, spec, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 4:
                {
                    WeatherInfo info = (WeatherInfo) first;
                    String s = (String) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Weather card from a WeatherInfo plus a String passed alongside it unchanged.
                    HomeScreenKt.WeatherCard(info, s, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 5:
                {
                    String s = (String) first;
                    Pair pair = (Pair) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // LockHeader gets a String and a raw Pair, forwarded without checking the
                    // Pair's element types.
                    MidnightLockStyleKt.LockHeader(s, pair, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 6:
                {
                    CourseSyncService.Step step = (CourseSyncService.Step) first;
                    Function0 function = (Function0) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Import screen header for the current CourseSyncService.Step, with a
                    // no-argument callback.
                    ImportScreenKt.Header(step, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 7:
                {
                    LiarLobbyRoom room = (LiarLobbyRoom) first;
                    Function0 function = (Function0) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Lobby card for one LiarLobbyRoom; the Function0 is passed as its callback.
                    LiarLobbyScreenKt.RoomCard(room, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 8:
                {
                    NavController controller = (NavController) first;
                    List list = (List) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Unlike every other case, MoreEntryList takes the flags first and the
                    // Composer before its data arguments; the values are the same, only the order
                    // differs.
                    MoreScreenKt.MoreEntryList(RecomposeScopeImplKt.updateChangedFlags(changed | 1), composer, controller, list);
                    return unit;
                }
            case 9:
                {
                    RedesignSkin skin = (RedesignSkin) first;
                    Function2 function = (Function2) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // SkinnedPanel receives the RedesignSkin and a Function2, both forwarded as
                    // captured.
                    NoticeDetailScreenKt.SkinnedPanel(skin, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 10:
                {
                    NoticeStyle style = (NoticeStyle) first;
                    RedesignSkin skin = (RedesignSkin) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // StyleBadge for a NoticeStyle, drawn with the RedesignSkin.
                    NoticeRedesignCommonKt.StyleBadge(style, skin, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 11:
                {
                    String s = (String) first;
                    List list = (List) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // ScoreSection with a String and a List, both passed untouched.
                    ScoreScreenKt.ScoreSection(s, list, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 12:
                {
                    TwHubUi ui = (TwHubUi) first;
                    NavController controller = (NavController) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Hub content given the TwHubUi state and the NavController.
                    TwHubScreenKt.HubContent(ui, controller, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 13:
                {
                    TwHubUi ui = (TwHubUi) first;
                    Function0 function = (Function0) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Shares the TwHubUi type with case 12 but expects a Function0 instead of a
                    // NavController, so kinds 12 and 13 cannot be swapped.
                    TwHubScreenKt.HubHeader(ui, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 14:
                {
                    TwPracticeUi ui = (TwPracticeUi) first;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Practice content with a one-argument Function1 callback.
                    TwPracticeScreenKt.PracticeContent(ui, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            default:
                {
                    String s = (String) first;
                    Function1 function = (Function1) second;
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // Every kind outside 0 to 14 lands here and expects a String and a Function1,
                    // so an unknown kind with other argument types fails on the cast.
                    TwWordListScreenKt.WordFilterBar(s, function, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
