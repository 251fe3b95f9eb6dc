/*
 * Restart lambda for the two state-driven parts of the minimal toolbar. It captures the UI state,
 * view model, padding, variant, modifier and flag values at construction. When Compose invokes it
 * with a Composer, kind 0 calls WeekNavigator and any other kind calls SemesterPicker. Both get
 * the uiState captured here, not one read at restart time.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for the minimal toolbar's state-driven parts; {@code kind} selects which composable is restarted. */
public final class WeekToolbarStateContent implements Function2 {
   /**
    * 0 selects WeekNavigator, and every other value selects SemesterPicker.
    */
   public final int kind;
   /**
    * Changed flags from the original call. They are reused at every restart with bit 0 set, for
    * example 8 becomes 9.
    */
   public final int changed;
   public final CapsuleToolbarVariant variant;
   public final Modifier modifier;
   public final WeekUiState uiState;
   public final WeekScheduleViewModel viewModel;
   public final float verticalPadding;
   /**
    * Passed through unchanged, so the restarted call fills in the same defaulted parameters as
    * before.
    */
   public final int defaultMask;

   public WeekToolbarStateContent(WeekUiState uiState, WeekScheduleViewModel viewModel, float verticalPadding, CapsuleToolbarVariant variant, Modifier modifier, int changed, int defaultMask, int kind) {
      this.kind = kind;
      this.uiState = uiState;
      this.viewModel = viewModel;
      this.verticalPadding = verticalPadding;
      this.variant = variant;
      this.modifier = modifier;
      this.changed = changed;
      this.defaultMask = defaultMask;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      switch (this.kind) {
         case 0: {
            WeekUiState uiState = this.uiState;
            WeekScheduleViewModel viewModel = this.viewModel;
            float padding = this.verticalPadding;
            CapsuleToolbarVariant variant = this.variant;
            Modifier modifier = this.modifier;
            int defaultMask = this.defaultMask;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            // All arguments come from fields, so repeated restarts keep calling with identical
            // inputs until a new instance is built.
            WeekToolbarMinimalKt.WeekNavigator(uiState, viewModel, padding, variant, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaultMask);
            return unit;
         }
         default: {
            WeekUiState uiState = this.uiState;
            WeekScheduleViewModel viewModel = this.viewModel;
            float padding = this.verticalPadding;
            CapsuleToolbarVariant variant = this.variant;
            Modifier modifier = this.modifier;
            int defaultMask = this.defaultMask;
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            WeekToolbarMinimalKt.SemesterPicker(uiState, viewModel, padding, variant, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), defaultMask);
            return unit;
         }
      }
   }
}
