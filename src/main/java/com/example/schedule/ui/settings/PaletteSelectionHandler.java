/*
 * Reacts to a palette being chosen by its index. It first closes the picker dialog, then,
 * depending on the PaletteKind that PaletteKind.Companion.fromIndex maps the index to, sets one or
 * two Boolean flags or stores the kind itself in a state.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.ui.theme.PaletteKind;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PaletteSelectionHandler implements Function1 {
   public final MutableState dialogOpen;
   public final MutableState fillState;
   public final MutableState strokeState;
   public final MutableState dimState;
   public final MutableState glowState;
   public final MutableState customState;

   public PaletteSelectionHandler(MutableState dialogOpen, MutableState fillState, MutableState strokeState, MutableState dimState, MutableState glowState, MutableState customState) {
      this.dialogOpen = dialogOpen;
      this.fillState = fillState;
      this.strokeState = strokeState;
      this.dimState = dimState;
      this.glowState = glowState;
      this.customState = customState;
   }

   @Override
   public final Object invoke(Object index) {
      int paletteIndex = (Integer)index;
      // The dialog is closed before any branch runs, so every pick closes it, whichever palette
      // was chosen.
      this.dialogOpen.setValue(Boolean.FALSE);
      // The switch is on the ordinal of the resolved kind, not on the raw index, so the branch
      // follows the kind that fromIndex returns.
      switch (PaletteKind.Companion.fromIndex(paletteIndex).ordinal()) {
         case 0:
            this.fillState.setValue(Boolean.TRUE);
            break;
         case 1:
            this.strokeState.setValue(Boolean.TRUE);
            break;
         case 2:
            this.dimState.setValue(Boolean.TRUE);
            // Ordinal 2 is the only branch that sets two flags, dim and glow together.
            this.glowState.setValue(Boolean.TRUE);
            break;
         default:
            // Every ordinal from 3 up stores the resolved kind, so its observers receive the
            // PaletteKind itself rather than a flag.
            PaletteKind kind = PaletteKind.Companion.fromIndex(paletteIndex);
            this.customState.setValue(kind);
      }

      return Unit.INSTANCE;
   }
}
