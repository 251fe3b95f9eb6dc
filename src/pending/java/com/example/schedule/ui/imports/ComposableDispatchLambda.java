/*
 * Packs the arguments of one of three composable calls into seven untyped slots plus the caller's
 * changed flags, and replays that call when Compose invokes it with a composer. Each constructor
 * writes its arguments into the slots in its own order and records a kind. invoke switches on that
 * kind and casts every slot back to the same parameter, so a constructor and its branch must
 * always be edited together. The VPN login panel, the source rail and the search head each have
 * their own constructor and branch, and every invocation returns Unit.
 */
package com.example.schedule.ui.imports;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.data.notice.DeptFeed;
import com.example.schedule.data.sync.CourseSyncService;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.NoticeRedesignPagesKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.RedesignSkin;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda for three composables; {@code kind} selects which one is re-invoked. */
public final class ComposableDispatchLambda implements Function2 {
    /**
     * Set by the constructor that was used: 0 for the panel, 1 for the rail, 2 for the search
     * head. invoke treats any value other than 0 and 1 as the search head.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    /**
     * Typed Function because every constructor stores a callback here: onClose for kind 0,
     * onItemClick for kind 1 and onQueryChange for kind 2.
     */
    public final Function seventh;
    /**
     * The changed bitmask captured at construction; invoke reuses it instead of the value Compose
     * passes in.
     */
    public final int changedFlags;

    public ComposableDispatchLambda(ImportViewModel.VpnLoginUiState state, CourseSyncService.Step currentStep,
            Function0 onDismiss, Function0 onRetry, Function3 onConfirm, Function0 onBackToMobile, Function0 onClose,
            int changedFlags) {
        kind = 0;
        first = state;
        second = currentStep;
        third = onDismiss;
        fourth = onRetry;
        fifth = onConfirm;
        sixth = onBackToMobile;
        seventh = onClose;
        this.changedFlags = changedFlags;
    }

    /**
     * The slot order differs from the parameter order. query goes to sixth and onQueryChange to
     * seventh, while the two actions and the focus requester fill third through fifth. The default
     * branch of invoke reads them back with this same mapping.
     */
    public ComposableDispatchLambda(NoticeStyle style, RedesignSkin skin, String query, Function1 onQueryChange,
            Function0 firstAction, Function0 secondAction, FocusRequester focusRequester, int changedFlags) {
        kind = 2;
        first = style;
        second = skin;
        sixth = query;
        seventh = onQueryChange;
        third = firstAction;
        fourth = secondAction;
        fifth = focusRequester;
        this.changedFlags = changedFlags;
    }

    /**
     * unreadCounts lands in sixth and onFeedClick in fifth, the reverse of their parameter order,
     * while onItemClick takes seventh; case 1 mirrors this mapping.
     */
    public ComposableDispatchLambda(RedesignSkin skin, List catalog, DepartmentSite site, DeptFeed feed,
            Map unreadCounts, Function1 onItemClick, Function1 onFeedClick, int changedFlags) {
        kind = 1;
        first = skin;
        second = catalog;
        third = site;
        fourth = feed;
        sixth = unreadCounts;
        seventh = onItemClick;
        fifth = onFeedClick;
        this.changedFlags = changedFlags;
    }

        @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        int flags = this.changedFlags;
        Object firstValue = this.first;
        Object secondValue = this.second;
        Object thirdValue = this.third;
        Object fourthValue = this.fourth;
        Object fifthValue = this.fifth;
        Object sixthValue = this.sixth;
        Object seventhValue = this.seventh;
        switch (kind) {
            case 0:
                ImportViewModel.VpnLoginUiState state = (ImportViewModel.VpnLoginUiState) firstValue;
                CourseSyncService.Step currentStep = (CourseSyncService.Step) secondValue;
                Function0 onDismiss = (Function0) thirdValue;
                Function0 onRetry = (Function0) fourthValue;
                Function3 onConfirm = (Function3) fifthValue;
                Function0 onBackToMobile = (Function0) sixthValue;
                Function0 onClose = (Function0) seventhValue;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is set on the saved flags before updateChangedFlags sees them. Stored
                // flags 6 go in as 7, and already odd flags such as 5 stay unchanged.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ImportScreenKt.VpnLoginPanel(state, currentStep, onDismiss, onRetry, onConfirm, onBackToMobile, onClose, composer, changed);
                break;
            case 1:
                RedesignSkin skin = (RedesignSkin) firstValue;
                List catalog = (List) secondValue;
                DepartmentSite site = (DepartmentSite) thirdValue;
                DeptFeed feed = (DeptFeed) fourthValue;
                Map unreadCounts = (Map) sixthValue;
                Function1 onItemClick = (Function1) seventhValue;
                Function1 onFeedClick = (Function1) fifthValue;
                Composer railComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int railChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NoticeDensityKt.SourceRail(skin, catalog, site, feed, unreadCounts, onItemClick, onFeedClick, railComposer, railChanged);
                break;
            // Reached for kind 2 and for any other unknown kind, so a kind that does not match the
            // constructor used would cast the slots to the search head's types and fail.
            default:
                NoticeStyle style = (NoticeStyle) firstValue;
                RedesignSkin searchSkin = (RedesignSkin) secondValue;
                String query = (String) sixthValue;
                Function1 onQueryChange = (Function1) seventhValue;
                Function0 firstAction = (Function0) thirdValue;
                Function0 secondAction = (Function0) fourthValue;
                FocusRequester focusRequester = (FocusRequester) fifthValue;
                Composer searchComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int searchChanged = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NoticeRedesignPagesKt.SearchHead(style, searchSkin, query, onQueryChange, firstAction, secondAction, focusRequester, searchComposer, searchChanged);
                break;
        }
        // Every branch ends here, so the lambda reports Unit whichever composable ran.
        return unit;
    }
}
