/*
 * Redraws the schedule event card preview from eight captured values: three strings and five long
 * values, passed in their constructor order, together with the captured change bits.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsPreviewHost implements Function2 {
   public final String title;
   public final String subtitle;
   public final String detail;
   public final long colorA;
   public final long colorB;
   public final long colorC;
   public final long colorD;
   public final long colorE;
   /**
    * Captured at construction. Invoke passes them through updateChangedFlags with bit 0 set and
    * never reads its own changed argument.
    */
   public final int changedBits;

   public SettingsPreviewHost(String title, String subtitle, String detail, long colorA, long colorB, long colorC, long colorD, long colorE, int changedBits) {
      this.title = title;
      this.subtitle = subtitle;
      this.detail = detail;
      this.colorA = colorA;
      this.colorB = colorB;
      this.colorC = colorC;
      this.colorD = colorD;
      this.colorE = colorE;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      String title = this.title;
      String subtitle = this.subtitle;
      String detail = this.detail;
      long colorA = this.colorA;
      long colorB = this.colorB;
      long colorC = this.colorC;
      long colorD = this.colorD;
      long colorE = this.colorE;
      int changedBits = this.changedBits;
      // The argument order must match the card's parameter order exactly, because the five long
      // values share one type and a swap would not be reported by the compiler.
      SettingsWidgetPreviewsKt.ScheduleEventCard(
         title, subtitle, detail, colorA, colorB, colorC, colorD, colorE, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)
      );
      return Unit.INSTANCE;
   }
}
