/*
 * Redraws the drawable skin preview from a captured kind, ink and alpha, passing the captured
 * change bits through updateChangedFlags with bit 0 set.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkinPreviewInkWrapper implements Function2 {
   public final int kind;
   public final SkinPreviewInk ink;
   public final float alpha;
   public final int changedBits;

   public SkinPreviewInkWrapper(int kind, SkinPreviewInk ink, float alpha, int changedBits) {
      this.kind = kind;
      this.ink = ink;
      this.alpha = alpha;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
      // Here kind is passed on as an argument to the preview rather than used to choose a branch.
      SettingsWidgetPreviewsKt.DrawableSkinPreview(this.kind, this.ink, this.alpha, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
