/*
 * Captures every argument of a PaletteSliderRow call so Compose can make the call again as a
 * two-argument lambda that takes a Composer and a flags value. invoke casts its first argument to
 * Composer, ignores the second, and forwards the stored title, value, range, subtitle, labels,
 * change callback and color unchanged.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedFloatingPointRange;

public final class PaletteTitledComposable implements Function2 {
   public final String title;
   public final float value;
   public final ClosedFloatingPointRange range;
   public final String subtitle;
   public final String startLabel;
   public final String endLabel;
   public final Function1 onValueChange;
   public final long color;
   /**
    * The changed mask from the first call; invoke uses it in place of the flags argument it
    * receives.
    */
   public final int changed;

   public PaletteTitledComposable(String title, float value, ClosedFloatingPointRange range, String subtitle, String startLabel, String endLabel, Function1 onValueChange, long color, int changed) {
      super();
      this.title = title;
      this.value = value;
      this.range = range;
      this.subtitle = subtitle;
      this.startLabel = startLabel;
      this.endLabel = endLabel;
      this.onValueChange = onValueChange;
      this.color = color;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      String title = this.title;
      float value = this.value;
      ClosedFloatingPointRange range = this.range;
      String subtitle = this.subtitle;
      String startLabel = this.startLabel;
      String endLabel = this.endLabel;
      Function1 onValueChange = this.onValueChange;
      long color = this.color;
      Composer composer = (Composer)composerArg;
      // The low bit is set before updateChangedFlags, so a stored mask of 6 goes in as 7.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      PaletteCommonKt.PaletteSliderRow(title, value, range, subtitle, startLabel, endLabel, onValueChange, color, composer, flags);
      return Unit.INSTANCE;
   }
}
