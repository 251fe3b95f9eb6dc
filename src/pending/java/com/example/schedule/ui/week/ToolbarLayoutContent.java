/*
 * Replays either the flash icon button or the capsule view mode switcher with arguments captured
 * at construction. The constructor used fixes the selector at 0 or 1, which decides how the four
 * Object fields are filled and later cast back. invoke reads every field first, and then the
 * branch casts them to the types that constructor stored. The two constructors and the two
 * branches must therefore stay in step.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the flash icon button (selector 0) or the capsule view mode switcher (selector 1);
 * the object fields hold that composable's arguments.
 */
public final class ToolbarLayoutContent implements Function2 {
    public final int selector;
    /**
     * Holds FlashColors for selector 0 and a ScheduleViewMode for selector 1.
     */
    public final Object colorsOrMode;
    public final Object iconOrViewModel;
    public final Object labelOrVariant;
    /**
     * The float size is shared by both targets, so it needs no cast.
     */
    public final float size;
    public final Object onClickOrModifier;
    public final int changed;
    public final int defaults;

    /**
     * Icon button form: it sets selector 0 and stores the label string in the slot the other form
     * uses for the variant.
     */
    public ToolbarLayoutContent(FlashColors flashColors, ImageVector imageVector, String str, float f, Function0 function0, int i, int i2) {
        this.selector = 0;
        this.colorsOrMode = flashColors;
        this.iconOrViewModel = imageVector;
        this.labelOrVariant = str;
        this.size = f;
        this.onClickOrModifier = function0;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Switcher form: it sets selector 1, and the modifier goes in the slot that holds the click
     * callback in the other form.
     */
    public ToolbarLayoutContent(ScheduleViewMode scheduleViewMode, WeekScheduleViewModel weekScheduleViewModel, float f, CapsuleToolbarVariant capsuleToolbarVariant, Modifier modifier, int i, int i2) {
        this.selector = 1;
        this.colorsOrMode = scheduleViewMode;
        this.iconOrViewModel = weekScheduleViewModel;
        this.size = f;
        this.labelOrVariant = capsuleToolbarVariant;
        this.onClickOrModifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.labelOrVariant;
        int i = this.selector;
        int i2 = this.changed;
        Object obj4 = this.onClickOrModifier;
        Object obj5 = this.iconOrViewModel;
        Object obj6 = this.colorsOrMode;
        switch (i) {
            case 0:
                FlashColors flashColors = (FlashColors) obj6;
                ImageVector imageVector = (ImageVector) obj5;
                String str = (String) obj3;
                float f = this.size;
                Function0 function0 = (Function0) obj4;
                ((Integer) obj2).intValue();
                // A mask of 2 is passed on as 3 after the OR, while defaults goes through
                // unchanged as the last argument.
                ScheduleTopStylesFlashKt.flashIconButton(flashColors, imageVector, str, f, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaults);
                return unit;
            // Any selector other than 0 lands here, and only the switcher constructor produces
            // such a selector.
            default:
                ScheduleViewMode scheduleViewMode = (ScheduleViewMode) obj6;
                WeekScheduleViewModel weekScheduleViewModel = (WeekScheduleViewModel) obj5;
                float f2 = this.size;
                CapsuleToolbarVariant capsuleToolbarVariant = (CapsuleToolbarVariant) obj3;
                Modifier modifier = (Modifier) obj4;
                ((Integer) obj2).intValue();
                WeekToolbarMinimalKt.ViewModeSwitcher(scheduleViewMode, weekScheduleViewModel, f2, capsuleToolbarVariant, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.defaults);
                return unit;
        }
    }
}
