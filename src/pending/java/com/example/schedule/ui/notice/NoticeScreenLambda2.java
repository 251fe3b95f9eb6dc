/*
 * Packs the arguments of one of two composable calls, the notice list content or the settings home
 * content, into a single Function2 object that Compose can call again to re-run that call. Each
 * constructor records which call it captures in variant and stores its values in the shared slots
 * arg1 to arg7 and callback, so a slot's type depends on the constructor used. invoke takes the
 * Composer and an Integer, casts the slots back to the types its branch needs, and calls the
 * composable with the captured flags plus the low bit set.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.data.settings.AppSettings;
import com.example.schedule.ui.settings.JwProfileUi;
import com.example.schedule.ui.settings.SettingsHomePaperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeScreenLambda2 implements Function2 {
    // 0: notice list content, 1: settings home content
    public final int variant;
    /**
     * The slots hold different types per variant; for example, arg3 is a NoticeSource in variant 0
     * but a Function0 in variant 1. invoke casts them to match the variant, so a slot filled with
     * the wrong type fails there with ClassCastException.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * callback is the one Function1 in both calls, so it has its own typed field instead of a
     * generic slot.
     */
    public final Function1 callback;
    public final Object arg6;
    public final Object arg7;
    /**
     * changed holds the flags of the captured call; invoke never alters it, so every re-run starts
     * from the same value.
     */
    public final int changed;

    /**
     * Stores the notice-list arguments in parameter order, with the Function1 going to callback
     * and the last two objects to arg6 and arg7.
     */
    public NoticeScreenLambda2(ColumnScope receiver, NoticeViewModel viewModel, NoticeSource source, NoticeViewModel.UiState state, LazyListState listState, Function1 function1, NoticeRefreshState noticeRefreshState, NestedScrollConnection nestedScrollConnection, int i) {
        this.variant = 0;
        this.arg1 = receiver;
        this.arg2 = viewModel;
        this.arg3 = source;
        this.arg4 = state;
        this.arg5 = listState;
        this.callback = function1;
        this.arg6 = noticeRefreshState;
        this.arg7 = nestedScrollConnection;
        this.changed = i;
    }

    /**
     * Stores the settings arguments; the Function1 goes to callback, so the four later Function0
     * values move into arg4 to arg7 and keep their order.
     */
    public NoticeScreenLambda2(AppSettings settings, JwProfileUi profileUi, Function0 function0, Function1 function1, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.variant = 1;
        this.arg1 = settings;
        this.arg2 = profileUi;
        this.arg3 = function0;
        this.callback = function1;
        this.arg4 = function02;
        this.arg5 = function03;
        this.arg6 = function04;
        this.arg7 = function05;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 takes the settings branch; only the two values the constructors
        // set are meaningful.
        switch (this.variant) {
            case 0: {
                ColumnScope columnScope = (ColumnScope) this.arg1;
                NoticeViewModel noticeViewModel = (NoticeViewModel) this.arg2;
                NoticeSource noticeSource = (NoticeSource) this.arg3;
                NoticeViewModel.UiState uiState = (NoticeViewModel.UiState) this.arg4;
                LazyListState lazyListState = (LazyListState) this.arg5;
                Function1 function1 = this.callback;
                NoticeRefreshState noticeRefreshState = (NoticeRefreshState) this.arg6;
                NestedScrollConnection nestedScrollConnection = (NestedScrollConnection) this.arg7;
                // The second argument is unboxed but its value is unused; the flags passed on come
                // from the captured changed, not from this call.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0, which marks the re-run as forced; captured flags of 6
                // become 7 before updateChangedFlags adjusts them for the restarted call.
                NoticeScreenKt.NoticeListContent(columnScope, noticeViewModel, noticeSource, uiState, lazyListState, function1, noticeRefreshState, nestedScrollConnection, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                AppSettings appSettings = (AppSettings) this.arg1;
                JwProfileUi profileUi = (JwProfileUi) this.arg2;
                Function0 function0 = (Function0) this.arg3;
                Function1 function1 = this.callback;
                Function0 function02 = (Function0) this.arg4;
                Function0 function03 = (Function0) this.arg5;
                Function0 function04 = (Function0) this.arg6;
                Function0 function05 = (Function0) this.arg7;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This branch follows the same restart rule as the notice branch: the eight
                // captured values go back in their original order, followed by the Composer and
                // the adjusted flags.
                SettingsHomePaperKt.SettingsHomeContent(appSettings, profileUi, function0, function1, function02, function03, function04, function05, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
