/*
 * Replays one of two composable calls with arguments captured at construction, and the constructor
 * used decides which one. The String form draws a CampusAvatar with the captured size, inner
 * value, modifier and text. The CourseWithStatus form draws a TimeSlotColumn with the same size,
 * inner value and modifier. Both take the composer passed in, forward the first change-flag word
 * with its lowest bit set, and pass the second word unchanged.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.home.CourseWithStatus;
import com.example.schedule.ui.home.style.DawnGlassSharedKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for a campus avatar (variant 0) or a course time slot column.
 */
public final class CampusAvatarComposable implements Function2 {

    /**
     * invoke ORs in 1 before updateChangedFlags, so a captured 6 goes in as 7; extraChangedBits is
     * passed on as it is.
     */
    public final int changedBits;
    public final int extraChangedBits;
    public final int inner;
    public final Modifier modifier;
    /**
     * Holds a String for variant 0 and a CourseWithStatus for variant 1; the cast in invoke relies
     * on that pairing.
     */
    public final Object payload;
    public final float size;
    public final int variant;

    /**
     * The two constructors differ in parameter order as well as payload type; this one sets
     * variant 1.
     */
    public CampusAvatarComposable(CourseWithStatus courseWithStatus, Modifier modifier, float size, int inner, int changedBits, int extraChangedBits) {
        this.variant = 1;
        this.payload = courseWithStatus;
        this.modifier = modifier;
        this.size = size;
        this.inner = inner;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    /**
     * Selects variant 0; the text is taken last.
     */
    public CampusAvatarComposable(float size, int inner, int changedBits, int extraChangedBits, Modifier modifier, String text) {
        this.variant = 0;
        this.payload = text;
        this.size = size;
        this.inner = inner;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.extraChangedBits = extraChangedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changed = this.changedBits;
        Object payload = this.payload;
        switch (variant) {
            case 0:
                String text = (String) payload;
                float size = this.size;
                int inner = this.inner;
                Modifier modifier = this.modifier;
                int extra = this.extraChangedBits;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CampusAvatarKt.CampusAvatar(text, size, inner, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extra);
                break;
            default:
                CourseWithStatus courseWithStatus = (CourseWithStatus) payload;
                Modifier slotModifier = this.modifier;
                float slotSize = this.size;
                int slotInner = this.inner;
                int slotExtra = this.extraChangedBits;
                Composer slotComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassSharedKt.TimeSlotColumn(courseWithStatus, slotModifier, slotSize, slotInner, slotComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), slotExtra);
                break;
        }
        return unit;
    }
}
