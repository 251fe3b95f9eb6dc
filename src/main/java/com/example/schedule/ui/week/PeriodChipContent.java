/*
 * Restart lambda that calls PeriodCard again with the style, texts, selection flag and changed
 * flags captured when the card was first composed.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for a period card. */
public final class PeriodChipContent implements Function2 {
   /**
    * Original changed flags. They are forwarded with bit 0 set, for example 0 becomes 1.
    */
   public final int changed;
   public final String caption;
   /**
    * Captured at construction, so a restart shows the selection as it was then.
    */
   public final boolean selected;
   public final PeriodStyle style;
   public final String subtitle;
   public final String title;

   public PeriodChipContent(PeriodStyle style, String title, String subtitle, String caption, boolean selected, int changed) {
      this.style = style;
      this.title = title;
      this.subtitle = subtitle;
      this.caption = caption;
      this.selected = selected;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      PeriodStyle style = this.style;
      String title = this.title;
      String subtitle = this.subtitle;
      String caption = this.caption;
      boolean selected = this.selected;
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      WeekToolbarMinimalKt.PeriodCard(style, title, subtitle, caption, selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
