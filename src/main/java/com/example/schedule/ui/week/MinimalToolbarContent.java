/*
 * Restart lambda that lets Compose call a toolbar button composable again with the arguments it
 * first received. The constructor captures padding, variant, modifier, click callback, changed
 * flags and default mask. invoke then receives the Composer and forwards all of them. Kind 0
 * restarts TodayButton and any other kind restarts ExportButton.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for the minimal toolbar's buttons; {@code kind} selects which composable is restarted. */
public final class MinimalToolbarContent implements Function2 {
   /**
    * 0 restarts TodayButton, and every other value restarts ExportButton.
    */
   public final int kind;
   /**
    * Flags captured at the original call. invoke forwards these, with the lowest bit set, rather
    * than the number Compose passes at restart.
    */
   public final int changed;
   public final CapsuleToolbarVariant variant;
   public final Modifier modifier;
   public final Function0 onClick;
   public final float verticalPadding;
   /**
    * Forwarded unchanged as the last argument, so the restarted call treats the same parameters as
    * defaulted as the first call did.
    */
   public final int defaultMask;

   public MinimalToolbarContent(float verticalPadding, CapsuleToolbarVariant variant, Modifier modifier, Function0 onClick, int changed, int defaultMask, int kind) {
      this.kind = kind;
      this.verticalPadding = verticalPadding;
      this.variant = variant;
      this.modifier = modifier;
      this.onClick = onClick;
      this.changed = changed;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            float padding = this.verticalPadding;
            CapsuleToolbarVariant variant = this.variant;
            Modifier modifier = this.modifier;
            Function0 onClick = this.onClick;
            int defaultMask = this.defaultMask;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // For example, changed 4 becomes 4 | 1 = 5, and updateChangedFlags then turns that
            // into the flags for the restarted call.
            WeekToolbarMinimalKt.TodayButton(padding, variant, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaultMask);
            return unit;
         }
         default: {
            float padding = this.verticalPadding;
            CapsuleToolbarVariant variant = this.variant;
            Modifier modifier = this.modifier;
            Function0 onClick = this.onClick;
            int defaultMask = this.defaultMask;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            WeekToolbarMinimalKt.ExportButton(padding, variant, modifier, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaultMask);
            return unit;
         }
      }
   }
}
