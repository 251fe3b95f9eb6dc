/*
 * Holds the arguments of one of eleven screen composables so that the same call can be run again
 * when Compose restarts that composable's scope. Each constructor fixes kind and spreads its
 * parameters over the generic slots arg1 to arg4 and viewModelOrPalette. invoke then switches on
 * kind, casts each slot back to its parameter type and calls the matching composable with the
 * Composer it is given. The slot a value lands in differs per kind, so a constructor and its
 * switch case must always be changed together.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.navigation.NavController;

import com.example.schedule.data.db.NoticeIndexEntity;
import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.ui.notice.NeumorphPalette;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.NoticeDetailScreenKt;
import com.example.schedule.ui.notice.NoticeDownloadsViewModel;
import com.example.schedule.ui.notice.NoticeRedesignPagesKt;
import com.example.schedule.ui.notice.NoticeRedesignScreenKt;
import com.example.schedule.ui.notice.NoticeSearchScreenKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.NoticeViewModel;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.share.ShareScreenKt;
import com.example.schedule.ui.week.WeekScheduleScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambdas for several screen composables; arguments match composable parameters. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the composable that invoke calls. Values 0 to 9 have explicit cases; any other
     * value, including the 10 set by the all-Function0 constructor, falls to the
     * WeekScheduleActions branch.
     */
    public final int kind;
    /**
     * Generic slot whose content depends on kind. The constructors and switch cases are the only
     * record of which argument sits where; for example, for kind 0, arg1 and arg2 hold the two
     * lists.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    /**
     * Holds whatever the constructor puts here: a String for kinds 0, 1 and 3, a NoticeSource, Row
     * or NavController for the shared constructor, a palette or skin for kinds 8 and 5, and a
     * function for kinds 9 and 10.
     */
    public final Object viewModelOrPalette;
    /**
     * Changed bits captured at the original call. invoke derives the flags it passes from this
     * value and not from the Integer it receives.
     */
    public final int changedFlags;

    /**
     * Kind 0 for GameChatDialog. The String goes to viewModelOrPalette, the Function1 to arg3 and
     * the Function0 to arg4, which is the order case 0 reads them back in.
     */
    public ScreenContentLambda(
            List list,
            List list2,
            String me,
            Function1 function1,
            Function0 function0,
            int changedFlags
    ) {
        this.kind = 0;
        this.arg1 = list;
        this.arg2 = list2;
        this.viewModelOrPalette = me;
        this.arg3 = function1;
        this.arg4 = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1 for GameCard. The three Strings fill viewModelOrPalette, arg2 and arg3, and the list
     * goes to arg1.
     */
    public ScreenContentLambda(
            String name,
            String intro,
            String battleStyle,
            List list,
            Function0 function0,
            int changedFlags
    ) {
        this.kind = 1;
        this.viewModelOrPalette = name;
        this.arg2 = intro;
        this.arg3 = battleStyle;
        this.arg1 = list;
        this.arg4 = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 10, handled by the default case. Java picks this overload over the kind 9 one when the
     * last two arguments are Function0. The final int, named seconds here, is stored as
     * changedFlags.
     */
    public ScreenContentLambda(
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function0 block,
            Function0 event,
            int seconds
    ) {
        this.kind = 10;
        this.arg4 = function0;
        this.arg1 = function02;
        this.arg2 = function03;
        this.viewModelOrPalette = block;
        this.arg3 = event;
        this.changedFlags = seconds;
    }

    /**
     * Kind 9 for addFriendDialog. The Function2 lands in viewModelOrPalette and the Function1 in
     * arg3.
     */
    public ScreenContentLambda(
            Function0 function0,
            Function0 function02,
            Function0 function03,
            Function1 function1,
            Function2 function2,
            int changedFlags
    ) {
        this.kind = 9;
        this.arg4 = function0;
        this.arg1 = function02;
        this.arg2 = function03;
        this.arg3 = function1;
        this.viewModelOrPalette = function2;
        this.changedFlags = changedFlags;
    }

    /** Shared constructor for kinds 2, 4, 6 and 7. */
    public ScreenContentLambda(
            NoticeStyle style,
            Object second,
            Object third,
            Object fourth,
            Function function,
            int changedFlags,
            int kind
    ) {
        // kind is stored without a check, so the caller must pass the kind whose case expects
        // these types. The function goes to arg3, which is cast to Function1 for kinds 2 and 6 and
        // to Function0 for kinds 4 and 7. With any other kind, invoke casts the slots for a
        // different composable and throws ClassCastException unless the types happen to match.
        this.kind = kind;
        this.arg1 = style;
        this.arg2 = second;
        this.viewModelOrPalette = third;
        this.arg4 = fourth;
        this.arg3 = function;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(
            NoticeStyle style,
            RedesignSkin skin,
            NoticeIndexEntity it,
            List list,
            Function0 function0,
            int changedFlags
    ) {
        // For example, style goes to arg2, skin to viewModelOrPalette, the entity to arg3, the
        // list to arg1 and the callback to arg4. Case 5 reads those slots back in exactly that
        // order to call NoticeItemCard.
        this.kind = 5;
        this.arg2 = style;
        this.viewModelOrPalette = skin;
        this.arg3 = it;
        this.arg1 = list;
        this.arg4 = function0;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(
            String title,
            String description,
            String content,
            RedesignSkin redesignSkin,
            Function1 function1,
            int changedFlags
    ) {
        // Kind 3 for InfoHeader. The title goes to viewModelOrPalette, the description and content
        // to arg1 and arg2, and the skin to arg4.
        this.kind = 3;
        this.viewModelOrPalette = title;
        this.arg1 = description;
        this.arg2 = content;
        this.arg4 = redesignSkin;
        this.arg3 = function1;
        this.changedFlags = changedFlags;
    }

    public ScreenContentLambda(
            NoticeIndexEntity item,
            List query,
            NeumorphPalette p,
            FontFamily smilePaillete,
            Function0 function0,
            int changedFlags
    ) {
        // Kind 8 for noticeItem. The NeumorphPalette is kept in viewModelOrPalette and the
        // FontFamily in arg3.
        this.kind = 8;
        this.arg2 = item;
        this.arg1 = query;
        this.viewModelOrPalette = p;
        this.arg3 = smilePaillete;
        this.arg4 = function0;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object value) {
        // Compose must pass a Composer and an Integer, or these casts throw. The Integer's value
        // is read but not used.
        Composer composer2 = (Composer) composer;
        ((Integer) value).intValue();
        Unit u = Unit.INSTANCE;
        // ORs 1 into the stored flags and normalises them through updateChangedFlags. Every rerun
        // therefore uses flags derived from the original call.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (kind) {
            case 0: {
                GameChatKt.GameChatDialog(
                        (List) arg1,
                        (List) arg2,
                        (String) viewModelOrPalette,
                        (Function1) arg3,
                        (Function0) arg4,
                        composer2,
                        changed);
                return u;
            }
            case 1: {
                GameHubScreenKt.GameCard(
                        (String) viewModelOrPalette,
                        (String) arg2,
                        (String) arg3,
                        (List) arg1,
                        (Function0) arg4,
                        composer2,
                        changed);
                return u;
            }
            case 2: {
                NoticeDensityKt.sourceList(
                        (NoticeStyle) arg1,
                        (RedesignSkin) arg2,
                        (NoticeSource) viewModelOrPalette,
                        (Map) arg4,
                        (Function1) arg3,
                        composer2,
                        changed);
                return u;
            }
            case 3: {
                NoticeDetailScreenKt.InfoHeader(
                        (String) viewModelOrPalette,
                        (String) arg1,
                        (String) arg2,
                        (RedesignSkin) arg4,
                        (Function1) arg3,
                        composer2,
                        changed);
                return u;
            }
            case 4: {
                NoticeRedesignPagesKt.DownloadRow(
                        (NoticeStyle) arg1,
                        (RedesignSkin) arg2,
                        (NoticeDownloadsViewModel.Row) viewModelOrPalette,
                        (Function0) arg4,
                        (Function0) arg3,
                        composer2,
                        changed);
                return u;
            }
            case 5: {
                NoticeRedesignPagesKt.NoticeItemCard(
                        (NoticeStyle) arg2,
                        (RedesignSkin) viewModelOrPalette,
                        (NoticeIndexEntity) arg3,
                        (List) arg1,
                        (Function0) arg4,
                        composer2,
                        changed);
                return u;
            }
            case 6: {
                NoticeRedesignPagesKt.RedesignNoticeSearchScreen(
                        (NoticeStyle) arg1,
                        (NoticeViewModel) arg2,
                        (NavController) viewModelOrPalette,
                        (Function0) arg4,
                        (Function1) arg3,
                        composer2,
                        changed);
                return u;
            }
            case 7: {
                NoticeRedesignScreenKt.NoticeRedesignScreen(
                        (NoticeStyle) arg1,
                        (NoticeViewModel) arg2,
                        (NavController) viewModelOrPalette,
                        (Function0) arg4,
                        (Function0) arg3,
                        composer2,
                        changed);
                return u;
            }
            case 8: {
                NoticeSearchScreenKt.noticeItem(
                        (NoticeIndexEntity) arg2,
                        (List) arg1,
                        (NeumorphPalette) viewModelOrPalette,
                        (FontFamily) arg3,
                        (Function0) arg4,
                        composer2,
                        changed);
                return u;
            }
            case 9: {
                ShareScreenKt.addFriendDialog(
                        (Function0) arg4,
                        (Function0) arg1,
                        (Function0) arg2,
                        (Function1) arg3,
                        (Function2) viewModelOrPalette,
                        composer2,
                        changed);
                return u;
            }
            // Handles kind 10 and any unrecognised kind. All five slots must hold Function0
            // values, or the casts throw.
            default: {
                WeekScheduleScreenKt.WeekScheduleActions(
                        (Function0) arg4,
                        (Function0) arg1,
                        (Function0) arg2,
                        (Function0) viewModelOrPalette,
                        (Function0) arg3,
                        composer2,
                        changed);
                return u;
            }
        }
    }
}
