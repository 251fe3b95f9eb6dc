/*
 * Restart lambda shared by two unrelated composables, with each constructor fixing which one
 * invoke re-runs. The density constructor sets kind 0 and re-runs NoticeDensitySelector with a
 * skin, an int, density counts, a callback and a modifier. The range constructor sets kind 1 and
 * re-runs RangeSettingRow with two strings, an int, an IntRange and a callback. Three Object
 * fields hold different types per kind and are cast back in invoke; the casts match because kind
 * is set only by the constructor that filled those fields.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.anchor.TwSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeMixedLambda implements Function2 {
    /**
     * Final and set only by the constructors, so 0 always pairs with the density fields and 1 with
     * the range fields.
     */
    public final int kind;
    public final Object skinOrText;
    public final int intA;
    public final Object countsOrText2;
    public final Function1 callback;
    public final Object modifierOrRange;
    public final int changedFlags;
    public final int defaultFlags;

    public NoticeMixedLambda(RedesignSkin skin, int intA, DensityCounts counts, Function1 callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.skinOrText = skin; this.intA = intA; this.countsOrText2 = counts; this.callback = callback; this.modifierOrRange = modifier; this.changedFlags = changedFlags; this.defaultFlags = defaultFlags;
    }

    /**
     * The argument order differs from the first constructor: changedFlags comes after the range,
     * and the callback comes before defaultFlags.
     */
    public NoticeMixedLambda(String text, String text2, int intA, kotlin.ranges.IntRange range, int changedFlags, Function1 callback, int defaultFlags) {
        this.kind = 1;
        this.skinOrText = text; this.countsOrText2 = text2; this.intA = intA; this.modifierOrRange = range; this.changedFlags = changedFlags; this.callback = callback; this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object second, Object third) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Object modifierOrRange = this.modifierOrRange;
        Object countsOrText2 = this.countsOrText2;
        Object skinOrText = this.skinOrText;
        switch (kind) {
            case 0: {
                RedesignSkin skin = (RedesignSkin)skinOrText;
                int intA = this.intA;
                DensityCounts counts = (DensityCounts)countsOrText2;
                Function1 callback = this.callback;
                Modifier modifier = (Modifier)modifierOrRange;
                int defaultFlags = this.defaultFlags;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                NoticeDensityKt.NoticeDensitySelector(
                    skin,
                    intA,
                    counts,
                    callback,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return unit;
            }
            default: {
                String text = (String)skinOrText;
                String text2 = (String)countsOrText2;
                int intA = this.intA;
                kotlin.ranges.IntRange range = (kotlin.ranges.IntRange)modifierOrRange;
                // In this branch the two ints swap roles: changedFlags goes to RangeSettingRow as
                // a plain argument, and defaultFlags becomes the changed mask.
                int changedFlags = this.changedFlags;
                Function1 callback = this.callback;
                Composer composer = (Composer)second;
                ((Integer)third).intValue();
                // With defaultFlags 4 the row receives updateChangedFlags(5) as its final
                // argument.
                TwSettingsScreenKt.RangeSettingRow(
                    text,
                    text2,
                    intA, range,
                    changedFlags, callback,
                    composer, RecomposeScopeImplKt.updateChangedFlags(defaultFlags | 1));
                return unit;
            }
        }
    }
}
