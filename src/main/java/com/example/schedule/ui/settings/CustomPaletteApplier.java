/*
 * Applies a custom palette chosen from three values (int, float, int). It starts a coroutine in
 * the view model scope that stores the palette, switches the schedule skin to CUSTOM and closes
 * the dialog.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.theme.ScheduleSkin;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class CustomPaletteApplier implements Function3 {
   public final SettingsViewModel viewModel;
   public final MutableState dialogOpen;

   public CustomPaletteApplier(SettingsViewModel viewModel, MutableState dialogOpen) {
      this.viewModel = viewModel;
      this.dialogOpen = dialogOpen;
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      // The arguments are unboxed in order. Their types must be Integer, Float and Integer, or the
      // casts fail.
      int firstValue = (Integer)first;
      float floatValue = (Float)second;
      int lastValue = (Integer)third;
      SettingsViewModel viewModel = this.viewModel;
      // The write is launched without waiting, so the skin switch and the dialog close below happen
      // before it is known to have finished.
      viewModel.setCustomDarkPalette(firstValue, floatValue, lastValue);
      // The skin is given as the CUSTOM ordinal, so it relies on ScheduleSkin keeping its constant
      // order.
      viewModel.setScheduleSkin(ScheduleSkin.CUSTOM.ordinal());
      this.dialogOpen.setValue(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
