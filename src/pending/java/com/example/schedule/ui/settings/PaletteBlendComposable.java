/*
 * Captures the arguments of a PaletteSwatch call so Compose can replay it as a lambda over a
 * Composer and a flags value.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaletteBlendComposable implements Function2 {
   public final long color;
   public final float amount;
   public final boolean selected;
   public final int changed;
   public final int defaults;

   public PaletteBlendComposable(long color, float amount, boolean selected, int changed, int defaults) {
      super();
      this.color = color;
      this.amount = amount;
      this.selected = selected;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      long color = this.color;
      float amount = this.amount;
      boolean selected = this.selected;
      int defaults = this.defaults;
      Composer composer = (Composer)composerArg;
      // The flags argument to invoke is ignored. The stored mask, with its low bit set, goes
      // through updateChangedFlags instead.
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      // Arguments reach PaletteSwatch in a different order from the fields: amount, then the
      // updated flags, defaults, color, the composer, and last selected.
      PaletteCommonKt.PaletteSwatch(amount, flags, defaults, color, composer, selected);
      return Unit.INSTANCE;
   }
}
