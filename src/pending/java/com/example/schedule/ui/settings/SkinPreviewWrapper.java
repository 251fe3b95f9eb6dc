/*
 * Redraws one of seven skin preview composables for a single captured SkinSpec. Kind picks the
 * preview: 0 course list, 1 preview card, 2 schedule, 3 today widget, 4 tile, 5 strip. Kind 6, or
 * any other value, draws the agenda preview.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.theme.SkinSpec;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SkinPreviewWrapper implements Function2 {
   public final int kind;
   public final SkinSpec skin;
   /**
    * These are the bits captured when the wrapper was built. Every branch sends them through
    * updateChangedFlags with bit 0 set, and the changed argument of invoke is never read.
    */
   public final int changedBits;

   public SkinPreviewWrapper(SkinSpec skin, int changedBits, int kind) {
      this.kind = kind;
      this.skin = skin;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      SkinSpec skin = this.skin;
      int changedBits = this.changedBits;
      switch (kind) {
         case 0:
            SettingsWidgetPreviewsKt.CourseListPreview(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 1:
            SettingsWidgetPreviewsKt.SkinPreviewCard(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 2:
            SettingsWidgetPreviewsKt.SkinSchedulePreview(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 3:
            SettingsWidgetPreviewsKt.TodayWidgetPreview(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 4:
            SettingsWidgetPreviewsKt.SkinPreviewTile(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         case 5:
            SettingsWidgetPreviewsKt.SkinPreviewStrip(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
            break;
         // Any kind outside 0 to 5 falls through to this branch, so a wrong kind still draws a
         // preview instead of failing.
         default:
            SettingsWidgetPreviewsKt.AgendaPreview(skin, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1));
      }

      return unit;
   }
}
