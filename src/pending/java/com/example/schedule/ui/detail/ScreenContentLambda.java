/*
 * One Function2 type replays three composables, chosen by variant: InfoCard, labeledTag and
 * ToolbarIconButton. The untyped subject and callback fields hold whatever each target needs, and
 * invoke casts them back according to variant. The constructor used must therefore match the
 * variant it sets. Each branch forwards the stored colour, the changed mask with its lowest bit
 * set, and the defaults mask.
 */
package com.example.schedule.ui.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.ui.notice.NoticeDownloadsScreenKt;
import com.example.schedule.ui.notice.NoticeScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** 重组时重新调用 InfoCard（变体 0）、labeledTag（变体 1）或 ToolbarIconButton（变体 2） */
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    /**
     * Holds a Modifier for variant 0, a String for variant 1 and an ImageVector for variant 2. A
     * mismatched type fails with ClassCastException in invoke.
     */
    public final Object subject;
    public final long color;
    /**
     * Typed as Function so it can hold the Function2 content of variants 0 and 1 or the Function0
     * click handler of variant 2.
     */
    public final Function callback;
    public final int changed;
    public final int defaults;

    /**
     * Callers pass variant 0 with a Modifier or variant 1 with a String. The callback is a
     * Function2 because those two branches cast it so.
     */
    public ScreenContentLambda(Object subject, long color, Function2 callback, int changed, int defaults, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.color = color;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes variant at 2, so subject is always an ImageVector and callback a Function0 for the
     * default branch.
     */
    public ScreenContentLambda(long color, ImageVector imageVector, Function0 callback, int changed, int defaults) {
        this.variant = 2;
        this.subject = imageVector;
        this.color = color;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        int changedFlags = this.changed;
        Function function = this.callback;
        Object subject = this.subject;
        // Any variant other than 0 or 1, such as 2, reaches the default branch.
        switch (variant) {
            case 0:
                Modifier modifier = (Modifier) subject;
                long cardColor = this.color;
                int cardDefaults = this.defaults;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CourseDetailScreenKt.InfoCard(modifier, cardColor, (Function2) function, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), cardDefaults);
                return unit;
            case 1:
                String text = (String) subject;
                long tagColor = this.color;
                int tagDefaults = this.defaults;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NoticeDownloadsScreenKt.labeledTag(text, tagColor, (Function2) function, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), tagDefaults);
                return unit;
            default:
                long buttonColor = this.color;
                ImageVector imageVector = (ImageVector) subject;
                int buttonDefaults = this.defaults;
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NoticeScreenKt.ToolbarIconButton(buttonColor, imageVector, (Function0) function, composer3, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), buttonDefaults);
                return unit;
        }
    }
}
