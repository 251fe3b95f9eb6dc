/*
 * Holds a SettingsViewModel and a fixed index, and on invoke runs the one settings step that the
 * index picks, so one class can serve as many no-argument click handlers. Indexes 0 to 2 tick the
 * haptics and then apply presets 7, 8 and 9. Indexes 3 to 6 each call setEnabled(true). Index 7,
 * 8, 9 and any other index pass the view model's scope and a new SettingsViewModel$… block to
 * BuildersKt.c. Every path returns Unit.INSTANCE, as a Function0 caller expects.
 */
package com.example.schedule.ui.settings;

import androidx.lifecycle.ViewModelKt;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class SettingsViewModelAction implements Function0 {
   /**
    * Set once in the constructor and never changed; it alone selects the branch in invoke.
    */
   public final int index;
   public final SettingsViewModel viewModel;

   public SettingsViewModelAction(SettingsViewModel viewModel, int index) {
      super();
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      SettingsViewModel viewModel = this.viewModel;
      switch (index) {
         case 0:
            Haptics.tick();
            viewModel.applyPreset(7);
            return unit;
         case 1:
            Haptics.tick();
            viewModel.applyPreset(8);
            return unit;
         case 2:
            Haptics.tick();
            viewModel.applyPreset(9);
            return unit;
         case 3:
            viewModel.setEnabled(true);
            return unit;
         case 4:
            viewModel.setEnabled(true);
            return unit;
         case 5:
            viewModel.setEnabled(true);
            return unit;
         case 6:
            viewModel.setEnabled(true);
            return unit;
         case 7:
            BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                  new SettingsViewModel$setWeekBackground$1(viewModel, "", null), 3);
            return unit;
         case 8:
            BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                  new SettingsViewModel$resetNavCandyParams$1(viewModel, null), 3);
            return unit;
         case 9:
            BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                  new SettingsViewModel$resetNavCandyLiqParams$1(viewModel, null), 3);
            return unit;
         // Any index above 9, and any negative index, lands here and runs the nav liquid params
         // reset.
         default:
            BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                  new SettingsViewModel$resetNavLiquidParams$1(viewModel, null), 3);
            return unit;
      }
   }
}
