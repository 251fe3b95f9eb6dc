/*
 * Toolbar callback that changes the view model's week or view mode. The int kind picks the action
 * at construction. Kinds 0 and 1 first read WeekScheduleScreenKt, kinds 2 to 7 read
 * WeekToolbarMinimalKt, and kinds 8 up read WeekToolbarSimpleKt. Each then makes exactly one
 * view-model call and returns Unit.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Toolbar callbacks that switch the view mode or move between weeks; {@code kind} selects the action. */
public final class ViewModeActionHandler implements Function0 {
   /**
    * Mapping: 0 sets TIME_AXIS and 1 sets TERM. 2 clears the selection, 3 goes to the previous
    * week and 4 to the next, 5 sets WEEK, 6 TIME_AXIS and 7 TERM. 8 goes to the previous week and
    * 9 to the next, 10 clears, 11 sets WEEK and 12 TIME_AXIS. Anything else sets TERM.
    */
   public final int kind;
   public final WeekScheduleViewModel viewModel;

   public ViewModeActionHandler(WeekScheduleViewModel viewModel, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      WeekScheduleViewModel viewModel = this.viewModel;
      // Only kinds 3 and 4 play a haptic. The same actions under kinds 8 and 9 give no feedback.
      switch (kind) {
         case 0: {
            // Reads the file facade's field so that its statics are initialized first.
            List days = WeekScheduleScreenKt.weekDays;
            viewModel.setViewMode(ScheduleViewMode.TIME_AXIS);
            return unit;
         }
         case 1: {
            // Kind 1 makes the same weekDays read as case 0.
            List days = WeekScheduleScreenKt.weekDays;
            viewModel.setViewMode(ScheduleViewMode.TERM);
            return unit;
         }
         case 2: {
            // Kinds 2 to 7 read WeekToolbarMinimalKt.verticalPadding for the same initialization
            // reason.
            float padding = WeekToolbarMinimalKt.verticalPadding;
            viewModel.clearWeekSelection();
            return unit;
         }
         case 3: {
            float padding = WeekToolbarMinimalKt.verticalPadding;
            // The tap runs before the week changes, so feedback occurs even if previousWeek
            // throws.
            Haptics.tapLight();
            viewModel.previousWeek();
            return unit;
         }
         case 4: {
            float padding = WeekToolbarMinimalKt.verticalPadding;
            Haptics.tapLight();
            viewModel.nextWeek();
            return unit;
         }
         case 5: {
            float padding = WeekToolbarMinimalKt.verticalPadding;
            viewModel.setViewMode(ScheduleViewMode.WEEK);
            return unit;
         }
         case 6: {
            float padding = WeekToolbarMinimalKt.verticalPadding;
            viewModel.setViewMode(ScheduleViewMode.TIME_AXIS);
            return unit;
         }
         case 7: {
            float padding = WeekToolbarMinimalKt.verticalPadding;
            viewModel.setViewMode(ScheduleViewMode.TERM);
            return unit;
         }
         case 8: {
            // Kinds 8 and up read WeekToolbarSimpleKt.toolbarShape before acting.
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.previousWeek();
            return unit;
         }
         case 9: {
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.nextWeek();
            return unit;
         }
         case 10: {
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.clearWeekSelection();
            return unit;
         }
         case 11: {
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.setViewMode(ScheduleViewMode.WEEK);
            return unit;
         }
         case 12: {
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.setViewMode(ScheduleViewMode.TIME_AXIS);
            return unit;
         }
         default: {
            // For example, kind 13, 20 or -1 all land here and switch to TERM.
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.setViewMode(ScheduleViewMode.TERM);
            return unit;
         }
      }
   }
}
