/*
 * Stores the arguments of one of three composable calls and replays that call when invoked with a
 * Composer. The index picks the call: 0 gives PaletteColorRow, 1 gives PaletteColorPicker, and
 * anything else gives CourseGlyph. invoke casts the untyped primary and secondary fields back to
 * the types the chosen call needs, so the constructor used must match the index. In every branch
 * the stored changed mask gets its low bit set and goes through updateChangedFlags, and defaults
 * is passed on untouched.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.week.CourseCardSkinKt;
import com.example.schedule.ui.week.GlyphKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SkinGlyphComposable implements Function2 {
   public final int index;
   /**
    * Holds a String label for index 0, a Modifier for index 1 and a GlyphKind otherwise; a
    * mismatch makes the cast in invoke throw ClassCastException.
    */
   public final Object primary;
   public final long color;
   /**
    * Holds the Function1 change callback for indexes 0 and 1, and the Modifier for the glyph
    * branch.
    */
   public final Object secondary;
   public final float size;
   public final int changed;
   public final int defaults;

   public SkinGlyphComposable(Object primary, long color, Object secondary, float size, int changed, int defaults, int index) {
      super();
      this.index = index;
      this.primary = primary;
      this.color = color;
      this.secondary = secondary;
      this.size = size;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * This picker form fixes index at 1. It puts the modifier in primary and the callback in
    * secondary, the opposite slots from those the glyph branch reads.
    */
   public SkinGlyphComposable(long color, Function1 onChange, Modifier modifier, float size, int changed, int defaults) {
      super();
      this.index = 1;
      this.color = color;
      this.secondary = onChange;
      this.primary = modifier;
      this.size = size;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      Object secondary = this.secondary;
      Object primary = this.primary;
      switch (this.index) {
         case 0: {
            String label = (String)primary;
            long color = this.color;
            Function1 onChange = (Function1)secondary;
            float size = this.size;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            PaletteCommonKt.PaletteColorRow(label, color, onChange, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
         case 1: {
            long color = this.color;
            Function1 onChange = (Function1)secondary;
            Modifier modifier = (Modifier)primary;
            float size = this.size;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            PaletteCommonKt.PaletteColorPicker(color, onChange, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
         // Any index other than 0 or 1 lands here, reading primary as GlyphKind and secondary as
         // Modifier.
         default: {
            GlyphKind kind = (GlyphKind)primary;
            long color = this.color;
            Modifier modifier = (Modifier)secondary;
            float size = this.size;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            CourseCardSkinKt.CourseGlyph(kind, color, modifier, size, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
      }
   }
}
