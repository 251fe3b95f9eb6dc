/*
 * Replays ColorPickerSection or IconWithLabel, depending on the constructor used. Both targets
 * take an object, a second argument, a colour and a Function0. The class stores these in shared
 * fields, and invoke casts subject and argument to the types the chosen target needs. Neither
 * target gets a defaults mask; only the changed mask, with its lowest bit set, is forwarded.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.data.db.CourseEntity;
import com.example.schedule.ui.anchor.TwPracticeScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** 重组时重新调用 ColorPickerSection（变体 0）或 IconWithLabel（变体 1） */
public final class EntityOrPracticeLambda implements Function2 {
    public final int variant;
    public final Object subject;
    /**
     * Holds the label String for variant 1 and the Function1 onPick for variant 0.
     */
    public final Object argument;
    public final long color;
    public final Function0 action;
    public final int changed;

    /**
     * Variant 1 path: subject is the ImageVector and argument the label String.
     */
    public EntityOrPracticeLambda(ImageVector imageVector, String label, long color, Function0 action, int changed) {
        this.variant = 1;
        this.subject = imageVector;
        this.argument = label;
        this.color = color;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Variant 0 path: subject is the CourseEntity, and argument is the Function1 passed on as
     * ColorPickerSection's third parameter.
     */
    public EntityOrPracticeLambda(CourseEntity courseEntity, long color, Function1 onPick, Function0 action, int changed) {
        this.variant = 0;
        this.subject = courseEntity;
        this.color = color;
        this.argument = onPick;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Object argument = this.argument;
        int changedFlags = this.changed;
        Object subject = this.subject;
        Function0 action = this.action;
        // Only constructors setting 0 or 1 exist, so default is reached only by the IconWithLabel
        // instance.
        switch (variant) {
            case 0:
                CourseEntity courseEntity = (CourseEntity) subject;
                long pickerColor = this.color;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CourseDetailScreenKt.ColorPickerSection(courseEntity, pickerColor, (Function1) argument, action, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
            default:
                ImageVector imageVector = (ImageVector) subject;
                long iconColor = this.color;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                TwPracticeScreenKt.IconWithLabel(imageVector, (String) argument, iconColor, action, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return unit;
        }
    }
}
