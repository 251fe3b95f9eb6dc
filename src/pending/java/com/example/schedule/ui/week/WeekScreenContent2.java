/*
 * Restart lambda for screen parts that need only the UI state and view model. Kind 0 calls
 * WeekScheduleScreen, kind 1 calls WeekPicker, and any other kind calls SimpleSemesterPill.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for screen parts that take the UI state and view model; {@code kind} selects which one. */
public final class WeekScreenContent2 implements Function2 {
   /**
    * Values above 1, and negative ones, fall to SimpleSemesterPill.
    */
   public final int kind;
   public final int changed;
   public final WeekUiState uiState;
   public final WeekScheduleViewModel viewModel;

   public WeekScreenContent2(WeekUiState uiState, WeekScheduleViewModel viewModel, int changed, int kind) {
      this.kind = kind;
      this.uiState = uiState;
      this.viewModel = viewModel;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      WeekScheduleViewModel viewModel = this.viewModel;
      WeekUiState uiState = this.uiState;
      int changed = this.changed;
      // The Composer cast happens before the switch, so a wrong first argument fails for every
      // kind before any composable runs.
      Composer composer = (Composer)composerArg;
      switch (kind) {
         case 0:
            ((Integer)changedArg).intValue();
            // Flags are built from the captured changed value with bit 0 set, for example 2
            // becomes 3.
            WeekScheduleScreenKt.WeekScheduleScreen(uiState, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         case 1:
            ((Integer)changedArg).intValue();
            WeekToolbarSimpleKt.WeekPicker(uiState, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         default:
            ((Integer)changedArg).intValue();
            WeekToolbarSimpleKt.SimpleSemesterPill(uiState, viewModel, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
      }
   }
}
