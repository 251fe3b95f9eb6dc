/*
 * Re-runs one of four unrelated composables when Compose invokes this object with a Composer and
 * an integer key. Each constructor fixes classId to a value from 0 to 3 and stores its arguments
 * in the shared data, callback, extra and weight fields. invoke then casts those fields back to
 * the types that constructor stored. Only the constructors set classId, so each cast in invoke
 * matches what was stored. Three branches return Unit; the widget branch returns whatever
 * courseRowContent returns.
 */
package com.example.schedule.ui.arcade;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.example.schedule.ui.theme.ScheduleSkin;
import com.example.schedule.ui.week.CourseCardSkin;
import com.example.schedule.ui.week.CourseCardViewKt;
import com.example.schedule.ui.week.WeekScheduleScreenKt;
import com.example.schedule.ui.week.WeekUiState;
import com.example.schedule.widget.CourseRow;
import com.example.schedule.widget.TodayCoursesWidget;
import com.example.schedule.widget.WidgetSkinPalette;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 按 classId 分派的 Composable 重组回调（长按按钮、课程卡皮肤、周视图、小组件课程行）。
 */
public final class ArcadeComposableWrapper implements Function2 {
    public final int classId;
    public final Object data;
    public final Object callback;
    public final Object extra;
    /**
     * The float is forwarded unchanged as the composable's float argument in every branch.
     */
    public final float weight;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * For classId 1, callback holds the ScheduleSkin and extra holds the Modifier.
     */
    public ArcadeComposableWrapper(CourseCardSkin skin, ScheduleSkin scheduleSkin, Modifier modifier, float weight, int changed, int defaultFlags) {
        this.classId = 1;
        this.data = skin;
        this.callback = scheduleSkin;
        this.extra = modifier;
        this.weight = weight;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * For classId 2, extra holds the NavController and callback holds the Function1.
     */
    public ArcadeComposableWrapper(WeekUiState state, NavController navController, Function1 callback, float weight, int changed, int defaultFlags) {
        this.classId = 2;
        this.data = state;
        this.extra = navController;
        this.callback = callback;
        this.weight = weight;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * This constructor takes changed before weight, the reverse of the other constructors. extra
     * holds the CourseRow and callback holds the palette.
     */
    public ArcadeComposableWrapper(TodayCoursesWidget widget, CourseRow row, WidgetSkinPalette palette, int changed, float weight, int defaultFlags) {
        this.classId = 3;
        this.data = widget;
        this.extra = row;
        this.callback = palette;
        this.changedFlags = changed;
        this.weight = weight;
        this.defaultFlags = defaultFlags;
    }

    public ArcadeComposableWrapper(String data, float weight, Modifier modifier, Function1 callback, int changed, int defaultFlags) {
        this.classId = 0;
        this.data = data;
        this.weight = weight;
        this.extra = modifier;
        this.callback = callback;
        this.changedFlags = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object composerKey) {
        Object object;
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    // This branch passes the raw Composer and boxed key straight to
                    // courseRowContent without setting the low bit or calling updateChangedFlags,
                    // and it returns that method's result as it is.
                    object = TodayCoursesWidget.courseRowContent((TodayCoursesWidget) this.data, (CourseRow) this.extra, (WidgetSkinPalette) this.callback, this.changedFlags, this.weight, this.defaultFlags, (Composer) composer, (Integer) composerKey);
                } else {
                    final Composer it = (Composer) composer;
                    ((Integer) composerKey).intValue();
                    WeekUiState weekUiState = (WeekUiState) this.data;
                    NavController navController = (NavController) this.extra;
                    Function1 function1 = (Function1) this.callback;
                    WeekScheduleScreenKt.WeekScheduleContent(weekUiState, navController, function1, this.weight, it, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                    object = Unit.INSTANCE;
                }
            } else {
                final Composer it2 = (Composer) composer;
                ((Integer) composerKey).intValue();
                CourseCardViewKt.CourseCardSkinPreview((CourseCardSkin) this.data, (ScheduleSkin) this.callback, (Modifier) this.extra, this.weight, it2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                object = Unit.INSTANCE;
            }
        } else {
            final Composer it3 = (Composer) composer;
            ((Integer) composerKey).intValue();
            // HoldButton receives the String, weight, Modifier and Function1 in the same order the
            // classId 0 constructor took them, followed by the adjusted flags.
            ArcadeGameScreenKt.HoldButton((String) this.data, this.weight, (Modifier) this.extra, (Function1) this.callback, it3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
            object = Unit.INSTANCE;
        }
        return object;
    }
}
