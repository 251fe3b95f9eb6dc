/*
 * Holds a SettingsViewModel and a fixed index, and on invoke runs the one settings step that the
 * index picks, so one class can serve as many no-argument click handlers. Indexes 0 to 2 tick the
 * haptics and then set widget skins 7, 8 and 9 (the widget-skin picker's cards). Index 7 clears the
 * week background, 8 and 9 reset the candy bar's parameters, and any other index resets the liquid
 * bar's. Every path returns Unit.INSTANCE, as a Function0 caller expects. Indexes 3 to 6 (a
 * setEnabled(true) on no known member) wait in SettingsViewModelAction.2.java under src/pending.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsViewModelAction implements Function0<Unit> {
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
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      SettingsViewModel viewModel = this.viewModel;
      switch (index) {
         case 0:
            Haptics.tick();
            viewModel.setWidgetSkin(7);
            return unit;
         case 1:
            Haptics.tick();
            viewModel.setWidgetSkin(8);
            return unit;
         case 2:
            Haptics.tick();
            viewModel.setWidgetSkin(9);
            return unit;
         case 7:
            SettingsViewModelSetWeekBackgroundKt.setWeekBackground(viewModel, "");
            return unit;
         case 8:
            viewModel.resetNavCandyParams();
            return unit;
         case 9:
            viewModel.resetNavCandyLiqParams();
            return unit;
         // Any index above 9, any negative index (and 3 to 6, see the header) lands here and runs
         // the nav liquid params reset.
         default:
            viewModel.resetNavLiquidParams();
            return unit;
      }
   }
}
