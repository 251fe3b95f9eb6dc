/*
 * Redraws one of two settings composables with the Composer it is given. Kind 0 draws the home
 * style preview for a captured HomeStyle. Any other kind treats the capture as a dismiss callback
 * and shows the donate dialog.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.home.style.HomeStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsContentWrapper implements Function2 {
   public final int kind;
   public final Object style;
   /**
    * Captured when the wrapper is built. At invoke time the bits are passed through
    * updateChangedFlags with bit 0 set, and the changed argument that invoke receives is ignored.
    */
   public final int changedBits;

   public SettingsContentWrapper(int changedBits, int kind, Object style) {
      this.kind = kind;
      this.style = style;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      int changedBits = this.changedBits;
      Object style = this.style;
      switch (kind) {
         case 0:
            SettingsDialogsKt.drawHomeStylePreview(
               (HomeStyle)style, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)
            );
            break;
         default:
            SettingsRowsKt.DonateDialog((Function0)style, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
      }

      return unit;
   }
}
