/*
 * Packs the arguments of seven small composable calls into two Object slots, a flag and two ints,
 * and replays the chosen call with the Composer handed to invoke. Three constructors fix variant
 * 1, 4 or 6. The two generic constructors take the variant from the caller, who must then match
 * the types in primary and secondary to that variant's case. The meaning of `value` and `mask`
 * shifts by case: usually `value` is the changed flags and `mask` the defaults, but CourseCard and
 * searchPrompt get `value` as a plain argument and `mask` as the flags.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import com.example.schedule.ui.home.CourseWithStatus;
import com.example.schedule.ui.home.HomeCardsKt;
import com.example.schedule.ui.home.style.TodayMagStyleKt;
import com.example.schedule.ui.notice.NeumorphPalette;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.NoticeSearchScreenKt;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.score.ScoreScreenKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;

public final class CampusDispatchLambda implements Function2 {

    // Selects which composable this instance calls.
    public final int variant;

    /**
     * A Function0, Modifier, RedesignSkin, NeumorphPalette, List or String, depending on variant.
     */
    public final Object primary;
    /**
     * A Function6 or Function2 content lambda, a CourseWithStatus, String, FontFamily, List or
     * Modifier, depending on variant.
     */
    public final Object secondary;
    public final boolean flag;
    /**
     * Changed flags in most cases; for variants 1 and 4, a plain argument of the target
     * composable.
     */
    public final int value;
    /**
     * Defaults bitmask in most cases; for variants 1 and 4, the changed flags.
     */
    public final int mask;

    /**
     * Variant 1, CourseCard: onClick is kept in primary and the CourseWithStatus in secondary.
     */
    public CampusDispatchLambda(int value, int mask, CourseWithStatus status, Function0 onClick, boolean flag) {
        this.variant = 1;
        this.secondary = status;
        this.value = value;
        this.flag = flag;
        this.primary = onClick;
        this.mask = mask;
    }

    /**
     * Variant 4, searchPrompt: `value` is forwarded as the second argument, not as flags.
     */
    public CampusDispatchLambda(boolean flag, int value, NeumorphPalette palette, FontFamily fontFamily, int mask) {
        this.variant = 4;
        this.flag = flag;
        this.value = value;
        this.primary = palette;
        this.secondary = fontFamily;
        this.mask = mask;
    }

    /**
     * The caller supplies the variant, so primary and secondary must hold the types that case
     * casts them to, for example a RedesignSkin and a String for variant 3.
     */
    public CampusDispatchLambda(Object primary, Object secondary, boolean flag, int value, int mask, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
        this.value = value;
        this.mask = mask;
    }

    /**
     * Variant 6, which invoke's default branch handles as StatusChip.
     */
    public CampusDispatchLambda(String text, boolean flag, Modifier modifier, int value, int mask) {
        this.variant = 6;
        this.primary = text;
        this.flag = flag;
        this.secondary = modifier;
        this.value = value;
        this.mask = mask;
    }

    /**
     * Generic form with flag first and a Function content in secondary, fitting the cases that
     * cast secondary to Function6 or Function2.
     */
    public CampusDispatchLambda(boolean flag, Object primary, Function content, int value, int mask, int variant) {
        this.variant = variant;
        this.flag = flag;
        this.primary = primary;
        this.secondary = content;
        this.value = value;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        int value = this.value;
        int mask = this.mask;
        Unit unit = Unit.INSTANCE;
        // Any variant above 5 or below 0 reaches StatusChip, which is how the String constructor's
        // variant 6 gets handled.
        switch (variant) {
            case 0: {
                boolean flag = this.flag;
                Function0 action = (Function0) this.primary;
                Function6 content = (Function6) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: `value` 0b0100 reaches CampusContent as updateChangedFlags(0b0101),
                // forcing a recompose, and `mask` is passed as the defaults.
                CampusScreenKt.CampusContent(flag, action, content, composer, RecomposeScopeImplKt.updateChangedFlags(value | 1), mask);
                return unit;
            }
            case 1: {
                CourseWithStatus status = (CourseWithStatus) this.secondary;
                boolean flag = this.flag;
                Function0 onClick = (Function0) this.primary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // CourseCard takes its arguments in a different order: value, then the flags built
                // from mask, then the Composer, with the captured objects last.
                HomeCardsKt.CourseCard(value, RecomposeScopeImplKt.updateChangedFlags(mask | 1), composer, status, onClick, flag);
                return unit;
            }
            case 2: {
                boolean flag = this.flag;
                Modifier modifier = (Modifier) this.primary;
                Function2 content = (Function2) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TodayMagStyleKt.MagHCard(flag, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(value | 1), mask);
                return unit;
            }
            case 3: {
                RedesignSkin skin = (RedesignSkin) this.primary;
                String text = (String) this.secondary;
                boolean flag = this.flag;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NoticeDensityKt.titleText(skin, text, flag, composer, RecomposeScopeImplKt.updateChangedFlags(value | 1), mask);
                return unit;
            }
            case 4: {
                boolean flag = this.flag;
                NeumorphPalette palette = (NeumorphPalette) this.primary;
                FontFamily fontFamily = (FontFamily) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // searchPrompt receives `value` as data and `mask` as flags with bit 0 set, with
                // no defaults argument.
                NoticeSearchScreenKt.searchPrompt(flag, value, palette, fontFamily, composer, RecomposeScopeImplKt.updateChangedFlags(mask | 1));
                return unit;
            }
            case 5: {
                List firstList = (List) this.primary;
                List secondList = (List) this.secondary;
                boolean flag = this.flag;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // CreditDetailList takes the flags and mask before the Composer and the two lists,
                // so the argument order must stay as written.
                ScoreScreenKt.CreditDetailList(RecomposeScopeImplKt.updateChangedFlags(value | 1), mask, composer, firstList, secondList, flag);
                return unit;
            }
            default: {
                String text = (String) this.primary;
                boolean flag = this.flag;
                Modifier modifier = (Modifier) this.secondary;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                ScoreScreenKt.StatusChip(text, flag, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(value | 1), mask);
                return unit;
            }
        }
    }
}
