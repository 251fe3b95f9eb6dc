/*
 * Re-runs one of six composables from three loosely typed slots, a float and saved flags. Cases 0
 * and 1 draw dawn-glass semester pieces from a HomeUiState and a StyleSemester, with a FunnyQuote
 * or a click handler in extra. Cases 2 to 5 call static helpers on NextClassWidget and
 * TodayCoursesWidget. For the home cases the class sets bit 1 and calls updateChangedFlags itself.
 * For the widget cases it passes the raw flags, composer and Integer to the helper and returns
 * whatever the helper returns.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.appwidget.GlanceAppWidget;

import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.data.settings.AppSettings;
import com.example.schedule.ui.home.HomeUiState;
import com.example.schedule.ui.theme.SkinSpec;
import com.example.schedule.widget.CourseRow;
import com.example.schedule.widget.NextClassWidget;
import com.example.schedule.widget.TodayCoursesWidget;
import com.example.schedule.widget.WidgetSkinPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by home style and widget composables; caseIndex selects which one is called.
public final class DefaultImageClickHandler implements Function2 {
    /**
     * Both constructors take caseIndex from the caller, so it must match the types placed in
     * target, data and extra. A mismatch fails with ClassCastException in invoke.
     */
    public final int caseIndex;
    public final Object target;
    public final Object data;
    public final Object extra;
    public final float fraction;
    public final int changedBits;

    /**
     * Widget constructor, used for cases 2 to 5. invoke casts target to NextClassWidget for 2 and
     * 3 and to TodayCoursesWidget for 4 and 5.
     */
    public DefaultImageClickHandler(GlanceAppWidget glanceAppWidget, Object data, Object extra, float fraction, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = glanceAppWidget;
        this.data = data;
        this.extra = extra;
        this.fraction = fraction;
        this.changedBits = changedBits;
    }

    /**
     * Home constructor, used for cases 0 and 1. extra must be a FunnyQuote for case 0 and a
     * Function0 for case 1.
     */
    public DefaultImageClickHandler(HomeUiState homeUiState, StyleSemester styleSemester, float fraction, Object extra, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = homeUiState;
        this.data = styleSemester;
        this.fraction = fraction;
        this.extra = extra;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int bits = this.changedBits;
        int index = this.caseIndex;
        Object third = this.extra;
        Object second = this.data;
        Object first = this.target;
        switch (index) {
            case 0: {
                HomeUiState homeUiState = (HomeUiState) first;
                StyleSemester styleSemester = (StyleSemester) second;
                float f4 = this.fraction;
                FunnyQuote funnyQuote = (FunnyQuote) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The fraction is forwarded unchanged to the hero, as it is to the header in case
                // 1.
                DawnGlassVariantsKt.DawnMagazineHero(homeUiState, styleSemester, f4, funnyQuote, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            }
            case 1: {
                HomeUiState homeUiState = (HomeUiState) first;
                StyleSemester styleSemester = (StyleSemester) second;
                float f4 = this.fraction;
                Function0 onClick = (Function0) third;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                DawnGlassVariantsKt.DawnSemesterHeader(homeUiState, styleSemester, f4, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            }
            case 2:
                // The widget branches hand over bits untouched and the second argument as an
                // Integer without unboxing it. Any flag handling happens inside the helper.
                return NextClassWidget.drawWidgetContent((NextClassWidget) first, (NextClassWidget.NextClassData) second, (AppSettings) third, this.fraction,
                        bits, (Composer) composerArg, (Integer) changedArg);
            case 3:
                // whoColumn takes the settings from the data slot and a String from extra, the
                // reverse of how case 2 uses those slots.
                return NextClassWidget.whoColumn((NextClassWidget) first, (AppSettings) second, (String) third, this.fraction, bits, (Composer) composerArg,
                        (Integer) changedArg);
            case 4:
                // Cases 4 and 5 both take a CourseRow. extra is a SkinSpec here and a
                // WidgetSkinPalette in the default branch, which covers every index above 4 and
                // any negative one.
                return TodayCoursesWidget.textWithAllVariants((TodayCoursesWidget) first, (CourseRow) second, (SkinSpec) third, this.fraction, bits, (Composer) composerArg,
                        (Integer) changedArg);
            default:
                return TodayCoursesWidget.invokeCourseRowGlass((TodayCoursesWidget) first, (CourseRow) second, (WidgetSkinPalette) third, this.fraction, bits,
                        (Composer) composerArg, (Integer) changedArg);
        }
    }
}
