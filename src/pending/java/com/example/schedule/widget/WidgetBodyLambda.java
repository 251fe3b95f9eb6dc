/*
 * A Function2 that captures a TodayCoursesWidget, one DayCourses value, a skin, a compact flag, a
 * scale and a limit. On invoke it passes them, with the Composer and Integer arguments, to a
 * day-section renderer on TodayCoursesWidget. The variant, taken from the last constructor
 * argument, selects the renderer: 0 gives the glass day section, 1 the day-section body, and any
 * other value the simple day section.
 */
package com.example.schedule.widget;

import androidx.compose.runtime.Composer;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.jvm.functions.Function2;

public final class WidgetBodyLambda implements Function2 {
    public final int variant;
    public final TodayCoursesWidget widget;
    public final DayCourses courses;
    /**
     * Held as Object because variants 0 and 1 cast it to WidgetSkinPalette and the default branch
     * casts it to SkinSpec. Callers must pair each variant with the matching skin type, or invoke
     * throws ClassCastException.
     */
    public final Object skin;
    public final boolean compact;
    public final float scale;
    public final int limit;

    public WidgetBodyLambda(TodayCoursesWidget widget, DayCourses courses, Object skin, boolean compact, float scale, int limit, int id) {
        this.variant = id;
        this.widget = widget;
        this.courses = courses;
        this.skin = skin;
        this.compact = compact;
        this.scale = scale;
        this.limit = limit;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                return TodayCoursesWidget.invokeGlassDaySection(
                        this.widget,
                        this.courses,
                        (WidgetSkinPalette) this.skin,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer,
                        (Integer) obj2);
            case 1:
                Composer composer2 = (Composer) obj;
                return TodayCoursesWidget.invokeDaySectionBody(
                        this.widget,
                        this.courses,
                        (WidgetSkinPalette) this.skin,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer2,
                        (Integer) obj2);
            default:
                Composer composer3 = (Composer) obj;
                return TodayCoursesWidget.invokeSimpleDaySection(
                        this.widget,
                        this.courses,
                        (SkinSpec) this.skin,
                        this.compact,
                        this.scale,
                        this.limit,
                        composer3,
                        (Integer) obj2);
        }
    }
}
