/*
 * One holder shared by four unrelated composables: a notice list row, a settings home row, a
 * timetable course card and timetable day columns. Each constructor fills the same six untyped
 * slots, and invoke casts them back according to $kind before calling the matching function with
 * the Composer and the change mask's low bit set. What a slot means depends on the kind, so a slot
 * filled with the wrong type fails with a ClassCastException only when invoke runs.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.NoticeListItem;
import com.example.schedule.data.settings.SettingsHomeStyle;
import com.example.schedule.ui.settings.SettingsHomePaperKt;
import com.example.schedule.ui.week.TimeAxisViewKt;
import com.example.schedule.ui.week.TimelineEvent;
import com.example.schedule.ui.week.WeekUiState;

import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NoticeListContent2 implements Function2<Composer, Integer, Unit> {
    public final int $kind;
    /**
     * These slots are untyped, and the type each holds depends on $kind. For example, $onClick is
     * a Function0 for kinds 0 to 2 but a LocalTime for kind 3 and above.
     */
    public final Object $source;
    public final Object $settings;
    public final Object $value;
    public final boolean $busy;
    public final Object $navClick;
    public final Object $onClick;
    public final int $$changed;

    /**
     * Fixes $kind at 2 for the course card. The LocalTime goes to $navClick and the Function0 to
     * $onClick, matching the casts in that branch.
     */
    public NoticeListContent2(TimelineEvent.Course course, WeekUiState weekUiState, Double d, boolean z, LocalTime localTime, Function0 function0, int i) {
        this.$kind = 2;
        this.$source = course;
        this.$settings = weekUiState;
        this.$value = d;
        this.$busy = z;
        this.$navClick = localTime;
        this.$onClick = function0;
        this.$$changed = i;
    }

    /**
     * General form: $kind comes from the last argument, obj4 goes to $onClick and the Function to
     * $navClick. Kind 0 needs a RedesignSkin, a NoticeListItem, a String and two Function0s; kind
     * 3 or above needs a List, a WeekUiState, a Map, a LocalTime and a Function1.
     */
    public NoticeListContent2(Object obj, Object obj2, Object obj3, boolean z, Object obj4, Function function, int i, int i2) {
        this.$kind = i2;
        this.$source = obj;
        this.$settings = obj2;
        this.$value = obj3;
        this.$busy = z;
        this.$onClick = obj4;
        this.$navClick = function;
        this.$$changed = i;
    }

    /**
     * Fixes $kind at 1. The first String goes to $value and the second to $source, and invoke
     * passes them back to SettingsHomePaperRow in that original order.
     */
    public NoticeListContent2(String str, String str2, boolean z, Function0 function0, Function2 function2, SettingsHomeStyle settingsHomeStyle, int i) {
        this.$kind = 1;
        this.$value = str;
        this.$source = str2;
        this.$busy = z;
        this.$onClick = function0;
        this.$settings = function2;
        this.$navClick = settingsHomeStyle;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        int i = this.$kind;
        // The mask is read once and gets its low bit set in whichever branch runs.
        int i2 = this.$$changed;
        switch (i) {
            case 0:
                num.intValue();
                NoticeRedesignScreenKt.NoticeRedesignListRow((RedesignSkin) this.$source, (NoticeListItem) this.$settings, (String) this.$value, this.$busy, (Function0) this.$onClick, (Function0) this.$navClick, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                SettingsHomePaperKt.SettingsHomePaperRow((String) this.$value, (String) this.$source, this.$busy, (Function0) this.$onClick, (Function2) this.$settings, (SettingsHomeStyle) this.$navClick, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                TimeAxisViewKt.TimeAxisCourseCard((TimelineEvent.Course) this.$source, (WeekUiState) this.$settings, (Double) this.$value, this.$busy, (LocalTime) this.$navClick, (Function0) this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                TimeAxisViewKt.TimeAxisDayColumns((List) this.$source, (WeekUiState) this.$settings, (Map) this.$value, this.$busy, (LocalTime) this.$onClick, (Function1) this.$navClick, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }
}
