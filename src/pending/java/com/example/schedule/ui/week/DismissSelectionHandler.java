/*
 * Callback that receives a picked semester index, tells the view model to select it, and then
 * closes the picker by setting the shared state to false. All kinds do the same work and differ
 * only in which facade's static field they read first.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Passes the picked index to the view model and closes the picker. */
public final class DismissSelectionHandler implements Function1 {
   public final int kind;
   /**
    * Shared Compose state that controls picker visibility. This class only ever writes false to
    * it.
    */
   public final MutableState showSemesterPicker;
   public final WeekScheduleViewModel viewModel;

   public DismissSelectionHandler(WeekScheduleViewModel viewModel, MutableState showSemesterPicker, int kind) {
      this.kind = kind;
      this.viewModel = viewModel;
      this.showSemesterPicker = showSemesterPicker;
   }

   @Override
   public final Object invoke(Object value) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      MutableState showPicker = this.showSemesterPicker;
      WeekScheduleViewModel viewModel = this.viewModel;
      switch (kind) {
         case 0: {
            // A null or non-Integer value throws here, before the view model is called, and the
            // picker stays open.
            int index = (Integer)value;
            // Reads the file facade's field so that its statics are initialized first.
            List days = WeekScheduleScreenKt.weekDays;
            // Selection runs before closing. If selectSemester throws, the picker stays visible.
            viewModel.selectSemester(index);
            showPicker.setValue(Boolean.FALSE);
            return unit;
         }
         case 1: {
            int index = (Integer)value;
            // Kind 1 makes the same kind of initialization read as case 0, but on
            // WeekToolbarMinimalKt.
            float padding = WeekToolbarMinimalKt.verticalPadding;
            viewModel.selectSemester(index);
            showPicker.setValue(Boolean.FALSE);
            return unit;
         }
         default: {
            int index = (Integer)value;
            // The default, used for any kind other than 0 or 1, reads WeekToolbarSimpleKt instead.
            RoundedCornerShape shape = WeekToolbarSimpleKt.toolbarShape;
            viewModel.selectSemester(index);
            showPicker.setValue(Boolean.FALSE);
            return unit;
         }
      }
   }
}
