/*
 * Replays captured arguments into one of five composables when invoked as a Function2 on a
 * Composer and an Integer. Five Object slots hold the arguments, and each constructor fills them
 * in its own order, which invoke mirrors when it casts them back. Kind 0 is the game chat panel, 1
 * the home flow tiles, 2 a settings capsule item, 3 a stats tile, and any other kind the week
 * schedule toolbar. Every branch passes changedFlags with bit 0 set through RecomposeScopeImplKt.a
 * and passes defaultFlags unchanged.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.weather.WeatherInfo;
import com.example.schedule.ui.home.HomeUiState;
import com.example.schedule.ui.home.style.StyleSemester;
import com.example.schedule.ui.home.style.StyleToday;
import com.example.schedule.ui.home.style.TodayFlowStyleKt;
import com.example.schedule.ui.settings.CategoryVisual;
import com.example.schedule.ui.settings.SettingsHomeCapsuleKt;
import com.example.schedule.ui.stats.StatsScreenKt;
import com.example.schedule.ui.week.CapsuleToolbarVariant;
import com.example.schedule.ui.week.ScheduleViewMode;
import com.example.schedule.ui.week.WeekScheduleViewModel;
import com.example.schedule.ui.week.WeekToolbarMinimalKt;
import com.example.schedule.ui.week.WeekUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback holding five captured arguments; the kind selects the composable. */
public final class GameScreenContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Assigned and read by name, so declaring it before fourth has no effect; which argument lands
     * here depends on the constructor.
     */
    public final Object fifth;
    public final Object fourth;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 1 constructor: weather goes into fifth and modifier into fourth, the reverse of the
     * parameter order, and case 1 reads them back the same way.
     */
    public GameScreenContent(HomeUiState state, StyleToday today, StyleSemester semester, WeatherInfo weather,
            Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.first = state;
        this.second = today;
        this.third = semester;
        this.fifth = weather;
        this.fourth = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2 constructor: item goes into third and subtitle into second, so the slots do not
     * follow the parameter order. Case 2 restores them and passes item before subtitle to
     * CapsuleItem.
     */
    public GameScreenContent(CategoryVisual visual, String item, String subtitle, String trailing,
            Function0 onClick, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.first = visual;
        this.third = item;
        this.second = subtitle;
        this.fourth = trailing;
        this.fifth = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * General constructor with slots in parameter order, used for kind 0 and the toolbar kind. For
     * kinds 1 to 3, callers must copy the slot layout of the typed constructors, or the casts in
     * invoke fail.
     */
    public GameScreenContent(Object first, Object second, Object third, Object fourth, Object fifth,
            int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 3 constructor: title goes into third, value into first, hint into second, extra into
     * fifth and modifier into fourth. Case 3 puts them back in the order statTile expects.
     */
    public GameScreenContent(String title, String value, String hint, String extra, Modifier modifier,
            int changedFlags, int defaultFlags) {
        this.kind = 3;
        this.third = title;
        this.first = value;
        this.second = hint;
        this.fifth = extra;
        this.fourth = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int changedFlags = this.changedFlags;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each branch casts the slots to the types its target needs, so a slot holding the wrong
        // type throws ClassCastException before anything is drawn.
        switch (kind) {
            case 0: {
                List myPlayers = (List) first;
                List myStones = (List) second;
                String myPlayerName = (String) third;
                Modifier modifier = (Modifier) fourth;
                Function1 onSend = (Function1) fifth;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changedFlags 0x30 reaches RecomposeScopeImplKt.a as 0x31, and
                // defaultFlags is passed on as is.
                GameChatKt.GameChatPanel(myPlayers, myStones, myPlayerName, modifier, onSend, composer,
                        RecomposeScopeImplKt.a(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 1: {
                HomeUiState state = (HomeUiState) first;
                StyleToday today = (StyleToday) second;
                StyleSemester semester = (StyleSemester) third;
                WeatherInfo weather = (WeatherInfo) fifth;
                Modifier modifier = (Modifier) fourth;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                TodayFlowStyleKt.flowTiles(state, today, semester, weather, modifier, composer,
                        RecomposeScopeImplKt.a(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 2: {
                CategoryVisual visual = (CategoryVisual) first;
                String item = (String) third;
                String subtitle = (String) second;
                String trailing = (String) fourth;
                Function0 onClick = (Function0) fifth;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsHomeCapsuleKt.CapsuleItem(visual, item, subtitle, trailing, onClick, composer,
                        RecomposeScopeImplKt.a(changedFlags | 1), defaultFlags);
                return unit;
            }
            case 3: {
                String title = (String) third;
                String value = (String) first;
                String hint = (String) second;
                String extra = (String) fifth;
                Modifier modifier = (Modifier) fourth;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                StatsScreenKt.statTile(title, value, hint, extra, modifier, composer,
                        RecomposeScopeImplKt.a(changedFlags | 1), defaultFlags);
                return unit;
            }
            // Every kind other than 0 to 3 lands here. Slots first to fifth map in order to
            // uiState, mode, viewModel, onShowWeek and variant.
            default: {
                WeekUiState uiState = (WeekUiState) first;
                ScheduleViewMode mode = (ScheduleViewMode) second;
                WeekScheduleViewModel viewModel = (WeekScheduleViewModel) third;
                Function0 onShowWeek = (Function0) fourth;
                CapsuleToolbarVariant variant = (CapsuleToolbarVariant) fifth;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                WeekToolbarMinimalKt.ScheduleToolbar(uiState, mode, viewModel, onShowWeek, variant, composer,
                        RecomposeScopeImplKt.a(changedFlags | 1), defaultFlags);
                return unit;
            }
        }
    }
}
