/*
 * Re-runs composables whose arguments are three values, a boolean and a callback, for the
 * calendar, notice, score, settings and vocabulary screens. Constructors pack the values into
 * first, second, third, flag and callback along with a variant. invoke casts them back per
 * variant, places the flag where each target function expects it, and calls it with the given
 * Composer and the captured changed mask with its force bit set. Which slot holds which value
 * depends on the variant, so constructor and case must agree.
 */
package com.example.schedule.ui.calendar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.NoticeListItem;
import com.example.schedule.data.vocab.VocabWord;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.NoticeRedesignScreenKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.settings.FeedbackDialogKt;
import com.example.schedule.ui.settings.SettingsWidgetPreviewsKt;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.ui.vocab.PlayState;
import com.example.schedule.ui.vocab.VocabScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda for composables taking three values, a flag and a callback. */
public final class ListContentLambda implements Function2 {
    /**
     * Values 0 to 5 each have a case; 6 and any other value reach VocabWordCard.
     */
    public final int variant;

    public final Object first;

    public final Object second;

    /**
     * A plain value for variants 0 to 3, but a no-argument callback for variants 4, 5 and 6.
     */
    public final Object third;

    public final boolean flag;

    /**
     * Typed as the kotlin.Function marker so it can hold a Function0, Function1, Function2 or
     * Function3. Each case casts it to the arity its target takes.
     */
    public final Function callback;

    public final int changed;

    public ListContentLambda(Object first, Object second, Object third, boolean flag, Function callback, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Stores the values exactly as the constructor above; only the parameter order differs, with
     * the flag before third.
     */
    public ListContentLambda(Object first, Object second, boolean flag, Object third, Function callback, int changed, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object third = this.third;
        Function callback = this.callback;
        int changed = this.changed;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (variant) {
            case 0: {
                List list = (List) first;
                Integer selected = (Integer) second;
                SkinSpec skinSpec = (SkinSpec) third;
                Function1 onSelect = (Function1) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Only the captured mask matters here: the Integer from the runtime is unboxed and
                // dropped. Setting bit 1 forces SemesterSelector to run, e.g. 0b0010 becomes
                // 0b0011 before updateChangedFlags.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CalendarScreenKt.SemesterSelector(list, selected, skinSpec, flag, onSelect, composer, changedFlags);
                return unit;
            }
            case 1: {
                RedesignSkin redesignSkin = (RedesignSkin) first;
                String title = (String) second;
                String subtitle = (String) third;
                Function0 onClick = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NoticeRedesignCommonKt.RedesignHeader(redesignSkin, title, subtitle, flag, onClick, composer, changedFlags);
                return unit;
            }
            case 2: {
                RedesignSkin redesignSkin = (RedesignSkin) first;
                NoticeListItem noticeListItem = (NoticeListItem) second;
                String text = (String) third;
                Function0 onClick = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // NoticeListRow takes the flag before the text, so the stored third slot is passed
                // fourth.
                NoticeRedesignScreenKt.NoticeListRow(redesignSkin, noticeListItem, flag, text, onClick, composer, changedFlags);
                return unit;
            }
            case 3: {
                String name = (String) first;
                String detail = (String) second;
                Double score = (Double) third;
                Function0 onClick = (Function0) callback;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ScoreScreenKt.ScoreRow(name, detail, score, flag, onClick, composer, changedFlags);
                return unit;
            }
            // Here third holds a Function0 and callback a Function3, and both are passed after the
            // flag.
            case 4: {
                String title = (String) first;
                String message = (String) second;
                ((Integer) changedArg).intValue();
                FeedbackDialogKt.FeedbackDialog(title, message, flag, (Function0) third, (Function3) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            // Like case 4, but callback is a Function2, passed as WidgetPreviewItem's last value
            // argument.
            case 5: {
                String title = (String) first;
                String description = (String) second;
                ((Integer) changedArg).intValue();
                SettingsWidgetPreviewsKt.WidgetPreviewItem(title, description, flag, (Function0) third, (Function2) callback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return unit;
            }
            // Reached by variant 6 from the last constructor and by any unmatched variant. The
            // casts throw ClassCastException if the slots hold other types.
            default: {
                VocabWord vocabWord = (VocabWord) first;
                PlayState playState = (PlayState) second;
                Function1 onAction = (Function1) callback;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // The flag goes second here, between the word and the play state.
                VocabScreenKt.VocabWordCard(vocabWord, flag, playState, onAction, onClick, composer, changedFlags);
                return unit;
            }
        }
    }

    /**
     * Fixes variant 6 and puts onClick in third and onAction in callback, the layout the default
     * branch reads.
     */
    public ListContentLambda(VocabWord vocabWord, boolean flag, PlayState playState, Function1 onAction, Function0 onClick, int changed) {
        this.variant = 6;
        this.first = vocabWord;
        this.flag = flag;
        this.second = playState;
        this.callback = onAction;
        this.third = onClick;
        this.changed = changed;
    }
}
