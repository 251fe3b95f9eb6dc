/*
 * A Function2 that captures a TodayCoursesWidget, a skin, two DayCourses values, a compact flag, a
 * scale and a limit. On invoke it forwards them, with the Composer and the Integer argument, to
 * one of three static renderers on TodayCoursesWidget and returns that renderer's result. The
 * variant comes from the last constructor argument and picks the renderer: 0 gives the styled
 * content, 1 the glass content, and any other value the simple content.
 */
package com.example.schedule.widget;

import androidx.compose.runtime.Composer;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.jvm.functions.Function2;

public final class WidgetContentLambda implements Function2 {
    public final int variant;
    public final TodayCoursesWidget widget;
    /**
     * Typed Object because variants 0 and 1 cast it to WidgetSkinPalette, while the default branch
     * casts it to SkinSpec. A skin of the wrong type for the variant fails with ClassCastException
     * only when invoke runs, not at construction.
     */
    public final Object skin;
    public final DayCourses courses;
    public final DayCourses secondaryCourses;
    public final boolean compact;
    public final float scale;
    public final int limit;

    public WidgetContentLambda(TodayCoursesWidget widget, Object skin, DayCourses courses, DayCourses secondaryCourses, boolean compact, float scale, int limit, int id) {
        this.variant = id;
        this.widget = widget;
        this.skin = skin;
        this.courses = courses;
        this.secondaryCourses = secondaryCourses;
        this.compact = compact;
        this.scale = scale;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In every branch the first argument must be a Composer and the second an Integer.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                return TodayCoursesWidget.invokeStyledContent(
                        this.widget,
                        (WidgetSkinPalette) this.skin,
                        this.courses,
                        this.secondaryCourses,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer,
                        (Integer) obj2);
            case 1:
                Composer composer2 = (Composer) obj;
                return TodayCoursesWidget.invokeGlassContent(
                        this.widget,
                        (WidgetSkinPalette) this.skin,
                        this.courses,
                        this.secondaryCourses,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer2,
                        (Integer) obj2);
            default:
                Composer composer3 = (Composer) obj;
                return TodayCoursesWidget.invokeSimpleContent(
                        this.widget,
                        (SkinSpec) this.skin,
                        this.courses,
                        this.secondaryCourses,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer3,
                        (Integer) obj2);
        }
    }
}
