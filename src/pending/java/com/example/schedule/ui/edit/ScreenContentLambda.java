/*
 * Packs the arguments of one of seven composable calls into a single Function2 so the call can be
 * replayed later. Each constructor fixes variant and spreads its arguments over the four Object
 * slots plus number, flag and mask. invoke switches on variant, casts the slots back and calls the
 * matching composable with the Composer it receives as its first argument. Every field is final,
 * so each invoke repeats exactly the same call.
 */
package com.example.schedule.ui.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.data.notice.NoticeSource;
import com.example.schedule.data.tw.TwArticleEntity;
import com.example.schedule.ui.notice.NoticeDensityKt;
import com.example.schedule.ui.notice.NoticeRedesignCommonKt;
import com.example.schedule.ui.notice.NoticeStyle;
import com.example.schedule.ui.notice.RedesignSkin;
import com.example.schedule.ui.anchor.TwArticlesScreenKt;
import com.example.schedule.ui.anchor.TwComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int variant;
    /**
     * first to fourth are untyped slots whose contents depend on variant: in variant 0 first holds
     * a String, while in variant 5 it holds a TwArticleEntity, so the casts in invoke must match
     * what each constructor stores.
     */
    public final Object first;
    public final Object second;
    /**
     * number and mask swap roles by variant: in variants 1 and 5 number is an ordinary int
     * argument and mask is the value fed through updateChangedFlags, while in the others number is
     * fed through updateChangedFlags and mask is passed unchanged as the last argument.
     */
    public final int number;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    public final int mask;

    /**
     * Variant 5 (ArticleRow): the three callbacks go to second, third and fourth in parameter
     * order, the same order invoke passes them back.
     */
    public ScreenContentLambda(TwArticleEntity twArticleEntity, int i4, boolean z3, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i5) {
        this.variant = 5;
        this.first = twArticleEntity;
        this.number = i4;
        this.flag = z3;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.mask = i5;
    }

    /**
     * Variant 1 (DensityChip): i4 is kept in number as a plain argument and i5 in mask as the
     * flags.
     */
    public ScreenContentLambda(NoticeStyle noticeStyle, RedesignSkin redesignSkin, NoticeSource noticeSource, int i4, boolean z3, Function0<Unit> function0, int i5) {
        this.variant = 1;
        this.first = noticeStyle;
        this.second = redesignSkin;
        this.third = noticeSource;
        this.number = i4;
        this.flag = z3;
        this.fourth = function0;
        this.mask = i5;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each branch forces bit 0 on before updateChangedFlags, for example number 6 becomes 7 in
        // variant 0, and mask 6 becomes 7 in variants 1 and 5.
        int flags = this.mask;
        int flags2 = this.number;
        // A variant paired with the wrong slot types fails only here, with a ClassCastException
        // when the cast runs, not at construction.
        switch (this.variant) {
            case 0:
                CourseEditScreenKt.focusScaleTextField((String) this.first, (String) this.second, (Function1<? super String, Unit>) this.fourth, (String) this.third, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), flags);
                break;
            case 1:
                NoticeDensityKt.DensityChip((NoticeStyle) this.first, (RedesignSkin) this.second, (NoticeSource) this.third, flags2, this.flag, (Function0<Unit>) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            case 2:
                NoticeDensityKt.layoutTitleWithSubtitle((RedesignSkin) this.third, (String) this.first, (String) this.second, (Modifier) this.fourth, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), flags);
                break;
            case 3:
                NoticeDensityKt.DensityIconButton((RedesignSkin) this.second, (ImageVector) this.third, (String) this.first, (Function0<Unit>) this.fourth, this.flag, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), flags);
                break;
            case 4:
                NoticeRedesignCommonKt.NoticeTag((RedesignSkin) this.second, (String) this.first, this.flag, (Modifier) this.third, (Function0<Unit>) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), flags);
                break;
            case 5:
                TwArticlesScreenKt.ArticleRow((TwArticleEntity) this.first, flags2, this.flag, (Function0<Unit>) this.second, (Function0<Unit>) this.third, (Function0<Unit>) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                break;
            default:
                // Variant 6 is reached through this default branch, so any variant outside 0 to 5
                // would also call gradientButton.
                TwComponentsKt.gradientButton((String) this.first, (Function0<Unit>) this.second, (Modifier) this.third, this.flag, (Function2<? super Composer, ? super Integer, Unit>) this.fourth, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(flags2 | 1), flags);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Variant 3 (DensityIconButton): the String is stored in first although it is the third
     * parameter; invoke restores the skin, icon, label order.
     */
    public ScreenContentLambda(RedesignSkin redesignSkin, ImageVector imageVector, String str, Function0<Unit> function0, boolean z3, int i4, int i5) {
        this.variant = 3;
        this.second = redesignSkin;
        this.third = imageVector;
        this.first = str;
        this.fourth = function0;
        this.flag = z3;
        this.number = i4;
        this.mask = i5;
    }

    /**
     * Variant 0 (focusScaleTextField): the change callback goes to fourth and the third String to
     * third, so invoke passes first, second, fourth, third.
     */
    public ScreenContentLambda(String str, String str2, Function1<? super String, Unit> function1, String str3, boolean z3, int i4, int i5) {
        this.variant = 0;
        this.first = str;
        this.second = str2;
        this.fourth = function1;
        this.third = str3;
        this.flag = z3;
        this.number = i4;
        this.mask = i5;
    }

    /**
     * Variant 4 (NoticeTag): skin in second, text in first; invoke passes them back as skin, text,
     * flag, modifier, callback.
     */
    public ScreenContentLambda(RedesignSkin redesignSkin, String str, boolean z3, Modifier modifier, Function0<Unit> function0, int i4, int i5) {
        this.variant = 4;
        this.second = redesignSkin;
        this.first = str;
        this.flag = z3;
        this.third = modifier;
        this.fourth = function0;
        this.number = i4;
        this.mask = i5;
    }

    /**
     * Variant 2 (layoutTitleWithSubtitle): the skin is kept in third and the modifier in fourth,
     * with the two Strings in first and second.
     */
    public ScreenContentLambda(RedesignSkin redesignSkin, String str, String str2, Modifier modifier, boolean z3, int i4, int i5) {
        this.variant = 2;
        this.third = redesignSkin;
        this.first = str;
        this.second = str2;
        this.fourth = modifier;
        this.flag = z3;
        this.number = i4;
        this.mask = i5;
    }

    public ScreenContentLambda(String str, Function0<Unit> function0, Modifier modifier, boolean z3, Function2<? super Composer, ? super Integer, Unit> function2, int i4, int i5) {
        this.variant = 6;
        this.first = str;
        this.second = function0;
        this.third = modifier;
        this.flag = z3;
        this.fourth = function2;
        this.number = i4;
        this.mask = i5;
    }
}
