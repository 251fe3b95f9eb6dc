/*
 * Redraws one of three preview composables for a single captured int value. Kind 0 draws the icon
 * skin preview and kind 1 the gradient schedule preview. Any other kind draws the theme gradient
 * preview.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewWrapper implements Function2 {
   public final int kind;
   /**
    * Passed unchanged to whichever preview the kind picks, so each preview decides what the number
    * means.
    */
   public final int value;
   /**
    * Captured when the wrapper is built. They are sent through updateChangedFlags with bit 0 set,
    * and the changed argument of invoke is ignored.
    */
   public final int changedBits;

   public PreviewWrapper(int value, int changedBits, int kind) {
      this.kind = kind;
      this.value = value;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      int value = this.value;
      int changedBits = this.changedBits;
      switch (kind) {
         case 0:
            SettingsWidgetPreviewsKt.IconSkinPreview(value, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 1:
            SettingsWidgetPreviewsKt.SchedulePreviewGradient(value, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         default:
            SettingsWidgetPreviewsKt.ThemeGradientPreview(value, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
      }

      return unit;
   }
}
