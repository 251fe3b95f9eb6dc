/*
 * Stores up to four arguments and a Compose changed mask, and on each call redraws one of sixteen
 * composables chosen by selector with those stored values. The same four Object fields serve every
 * selector, so what each field holds depends on the constructor and the selector. Each case casts
 * the fields back to the concrete types its composable expects, in that composable's parameter
 * order. Every path returns Unit. Each path passes the stored mask with its low bit set,
 * normalized by updateChangedFlags, so every call sees the same mask.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;

import com.example.schedule.data.notice.DepartmentSite;
import com.example.schedule.data.notice.DeptFeed;
import com.example.schedule.data.tw.TwArticleBook;
import com.example.schedule.ui.campus.CampusPostDetailScreenKt;
import com.example.schedule.ui.components.LoaderAnim;
import com.example.schedule.ui.imports.ImportScreenKt;
import com.example.schedule.ui.imports.ImportUiState;
import com.example.schedule.ui.imports.ImportViewModel;
import com.example.schedule.ui.notice.DeptNoticeSectionKt;
import com.example.schedule.ui.notice.DeptNoticeViewModel;
import com.example.schedule.ui.notice.NoticeChrome;
import com.example.schedule.ui.notice.NoticeDownloadsScreenKt;
import com.example.schedule.ui.notice.NoticeRedesignPagesKt;
import com.example.schedule.ui.notice.NoticeSearchScreenKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.NoticeViewModel;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.settings.PaletteParamsDialogKt;
import com.example.schedule.ui.settings.SettingsDialogsKt;
import com.example.schedule.ui.settings.SolidPaletteDialogKt;
import com.example.schedule.ui.share.ShareScreenKt;
import com.example.schedule.ui.share.ShareUiState;
import com.example.schedule.ui.theme.CustomPaletteInput;
import com.example.schedule.ui.theme.PaletteKind;
import com.example.schedule.ui.theme.SolidHue;
import com.example.schedule.ui.theme.SolidTone;
import com.example.schedule.ui.anchor.TwArticlesScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Its two arguments are a Composer and a changed value; only the Composer is read.
 */
public final class NavContentRenderer implements Function2 {
    // Picks which composable this lambda re-invokes.
    public final int selector;

    /**
     * Most cases pass this as the first argument. Cases 1, 11 and the default pass it second,
     * after the String held in callback.
     */
    public final Object primary;

    /**
     * In most cases this is the last argument before the Composer, usually a Function0, Function1
     * or Function2. Case 2 casts it to a Pair and case 8 casts it to a String.
     */
    public final Object secondary;

    /**
     * Usually the second argument. Cases 1, 11 and the default pass it third, and case 13 passes
     * it as the share action.
     */
    public final Object tertiary;

    /**
     * Not always a function. It is a String in cases 0, 1, 8, 11 and the default. It is a view
     * model, site, feed or NavController in cases 4, 5, 6 and 9, and a function in the remaining
     * cases.
     */
    public final Object callback;

    /**
     * Captured at construction and never changed. invoke ORs in the value 1 before passing it
     * through updateChangedFlags.
     */
    public final int changedFlags;

    /**
     * Fixes selector 3 and stores the callbacks in the fields case 3 reads: onUpdate in secondary,
     * firstAction in tertiary and secondAction in callback.
     */
    public NavContentRenderer(ImportUiState.Preview preview, Function1 onUpdate, Function0 firstAction, Function0 secondAction, int changedFlags) {
        this.selector = 3;
        this.primary = preview;
        this.secondary = onUpdate;
        this.tertiary = firstAction;
        this.callback = secondAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes selector 13. action goes into tertiary and firstCallback into secondary, the reverse
     * of their parameter order, because case 13 reads them that way; swapping the two assignments
     * would hand ShareScreen the wrong callbacks.
     */
    public NavContentRenderer(ShareUiState shareUiState, Function0 action, Function1 firstCallback, Function1 secondCallback, int changedFlags) {
        this.selector = 13;
        this.primary = shareUiState;
        this.tertiary = action;
        this.secondary = firstCallback;
        this.callback = secondCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Works for any selector, but the caller must put each value in the field the target case
     * reads. Nothing checks types until the casts in invoke, which throw ClassCastException on a
     * mismatch.
     */
    public NavContentRenderer(Object primary, Object tertiary, Object callback, Object secondary, int changedFlags, int selector) {
        this.selector = selector;
        this.primary = primary;
        this.tertiary = tertiary;
        this.callback = callback;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    /**
     * Puts text into callback, which matches the cases that read a String from callback, such as
     * 0, 1, 11 and the default. secondary is typed as a Function here, so this constructor cannot
     * build case 8, which needs a String in secondary.
     */
    public NavContentRenderer(String text, Object primary, Object tertiary, Function secondary, int changedFlags, int selector) {
        this.selector = selector;
        this.callback = text;
        this.primary = primary;
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int selector = this.selector;
        int flags = this.changedFlags;
        Object secondary = this.secondary;
        Object tertiary = this.tertiary;
        Object primary = this.primary;
        Object callback = this.callback;
        switch (selector) {
            case 0:
                // Top tab strip of the V2 skin: skin, tab list, a String from callback and a
                // Function1 from secondary.
                NavBarSkinV2Kt.topTabs((NavSkinV2) primary, (List) tertiary, (String) callback, (Function1) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                CampusPostDetailScreenKt.CampusPostDetailScreen((String) callback, (String) primary, (String) tertiary, (Function0) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 2:
                // The JW sync panel takes its Function3 from callback and a Pair from secondary.
                int jwSyncFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 jwSyncAction = (Function0) tertiary;
                ImportViewModel.JwSyncUiState jwSyncUiState = (ImportViewModel.JwSyncUiState) primary;
                ImportScreenKt.JwSyncPanel(jwSyncUiState, jwSyncAction, (Function3) callback, (Pair) secondary, (Composer) composerArg, jwSyncFlags);
                return unit;
            case 3:
                int previewFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function1 previewUpdate = (Function1) secondary;
                Function0 previewFirstAction = (Function0) tertiary;
                Function0 previewSecondAction = (Function0) callback;
                ImportScreenKt.ImportPreviewContent((ImportUiState.Preview) primary, previewUpdate, previewFirstAction, previewSecondAction, (Composer) composerArg, previewFlags);
                return unit;
            case 4:
                // primary must be a ColumnScope, which the section is drawn as an extension of.
                DeptNoticeSectionKt.DeptNoticeSection((ColumnScope) primary, (NoticeStyle) tertiary, (DeptNoticeViewModel) callback, (NavController) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 5:
                // The current site sits in callback and the Function1 that receives a new choice
                // sits in secondary.
                DeptNoticeSectionKt.DepartmentSitePicker((NoticeStyle) primary, (List) tertiary, (DepartmentSite) callback, (Function1) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 6:
                // Same layout as case 5, with the current DeptFeed in callback.
                DeptNoticeSectionKt.DeptFeedPicker((NoticeStyle) primary, (List) tertiary, (DeptFeed) callback, (Function1) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 7:
                NoticeDownloadsScreenKt.NoticeDownloadsScreen((NoticeStyle) primary, (NoticeChrome) tertiary, (Function0) callback, (Function0) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 8:
                // The header's two String arguments come from callback and secondary.
                NoticeRedesignPagesKt.RedesignPageHeader((NoticeStyle) primary, (RedesignSkin) tertiary, (String) callback, (String) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 9:
                NoticeSearchScreenKt.NoticeSearchScreen((NoticeViewModel) primary, (NoticeStyle) tertiary, (NavController) callback, (Function0) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            case 10:
                int paletteFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 paletteAction = (Function0) callback;
                // callback holds the Function0 passed third and secondary the Function1 passed
                // last.
                PaletteParamsDialogKt.PaletteParamsDialog((PaletteKind) primary, (CustomPaletteInput) tertiary, paletteAction, (Function1) secondary, (Composer) composerArg, paletteFlags);
                return unit;
            case 11:
                int loaderFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 loaderAction = (Function0) tertiary;
                // The dialog's String comes first from callback, ahead of the LoaderAnim in
                // primary.
                SettingsDialogsKt.LoaderAnimDialog((String) callback, (LoaderAnim) primary, loaderAction, (Function1) secondary, (Composer) composerArg, loaderFlags);
                return unit;
            case 12:
                int solidFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 solidAction = (Function0) callback;
                // secondary must be a Function2 here, unlike the Function1 the other dialogs take.
                SolidPaletteDialogKt.SolidPaletteDialog((SolidHue) primary, (SolidTone) tertiary, solidAction, (Function2) secondary, (Composer) composerArg, solidFlags);
                return unit;
            case 13:
                int shareFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 shareAction = (Function0) tertiary;
                Function1 shareFirstCallback = (Function1) secondary;
                Function1 shareSecondCallback = (Function1) callback;
                ShareScreenKt.ShareScreen((ShareUiState) primary, shareAction, shareFirstCallback, shareSecondCallback, (Composer) composerArg, shareFlags);
                return unit;
            case 14:
                // All three callbacks are Function0, read in the order tertiary, callback,
                // secondary.
                TwArticlesScreenKt.TwArticleBookContent((TwArticleBook) primary, (Function0) tertiary, (Function0) callback, (Function0) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
            // Reached by selector 15 and by any unlisted value. The fields must then hold two
            // Strings, a Function0 and a Function1, or the casts throw.
            default:
                TwArticlesScreenKt.TwArticleDetail((String) callback, (String) primary, (Function0) tertiary, (Function1) secondary, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
