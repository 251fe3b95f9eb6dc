/*
 * Calls one of two composables again from the same six captured slots. Tag 0 calls
 * UpdateCheckDialog with three callbacks, a boolean and an int. Tag 1 calls flowItem with two
 * CourseWithStatus values, two ints, a boolean and a Function1. The field names do not describe
 * their contents, and which int receives the force bit depends on the tag.
 */
package com.example.schedule.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.CourseWithStatus;
import com.example.schedule.ui.home.style.TodayFlowStyleKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition lambda for the update dialog or a flow-style course item. */
public final class UpdateOrFlowLambda implements Function2 {
    public final int $default;
    /**
     * Holds the first argument: a Function0 for the dialog or a CourseWithStatus for flowItem.
     */
    public final Object $$changed;
    public final boolean $cidDone;
    /**
     * For tag 0 this is the change word that gets the force bit; for tag 1 it is a plain int
     * argument of flowItem.
     */
    public final int $cidDot;
    public final int $cidMod;
    public final Object $c;
    /**
     * For tag 0 this is the defaults word, passed raw; for tag 1 it is the change word that gets
     * the force bit.
     */
    public final int $$dirty1;
    public final Function $cidFont;

    public UpdateOrFlowLambda(Function0 updateInfo, boolean z, int i, Function0 onDownload, Function0 onSkip, int i2, int i3) {
        this.$default = 0; // UpdateCheckDialog
        this.$$changed = updateInfo;
        this.$cidDone = z;
        this.$cidMod = i;
        this.$c = onDownload;
        this.$cidFont = onSkip;
        this.$cidDot = i2;
        this.$$dirty1 = i3;
    }

    /**
     * Parameter order does not match storage. The first int goes to $cidMod and the later one to
     * $cidDot, and invoke puts them back in call order.
     */
    public UpdateOrFlowLambda(CourseWithStatus shapeNxt, int i, boolean z, CourseWithStatus onToggle, int i2, Function1 onAction, int i3) {
        this.$default = 1; // flowItem
        this.$$changed = shapeNxt;
        this.$cidDone = z;
        this.$cidMod = i;
        this.$c = onToggle;
        this.$cidFont = onAction;
        this.$cidDot = i2;
        this.$$dirty1 = i3;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Unit unit = Unit.INSTANCE;

        switch (this.$default) {
            case 0: {
                Function0 function0 = (Function0) this.$$changed;
                boolean z = this.$cidDone;
                int i = this.$cidMod;
                Function0 function02 = (Function0) this.$c;
                Function0 function03 = (Function0) this.$cidFont;
                int i2 = this.$cidDot;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                UpdateDialogKt.UpdateCheckDialog(function0, z, i, function02, function03, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1), this.$$dirty1);
                return unit;
            }
            default: {
                CourseWithStatus shapeNxt = (CourseWithStatus) this.$$changed;
                int i = this.$cidMod;
                boolean z = this.$cidDone;
                CourseWithStatus onToggle = (CourseWithStatus) this.$c;
                int i2 = this.$cidDot;
                Function1 onAction = (Function1) this.$cidFont;
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Any tag other than 0 lands here, so both constructors must keep their fixed
                // tags.
                TodayFlowStyleKt.flowItem(shapeNxt, i, z, onToggle, i2, onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty1 | 1));
                return unit;
            }
        }
    }
}
