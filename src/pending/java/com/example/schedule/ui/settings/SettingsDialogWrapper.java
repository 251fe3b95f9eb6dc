/*
 * Redraws a choice dialog from one set of captured arguments: a title, an item list, the current
 * selection and three callbacks. Kind 0 draws the wheel-style dialog. Any other kind draws the
 * single-choice dialog with the same arguments in the same order.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogWrapper implements Function2 {
   public final int kind;
   public final String title;
   public final List items;
   /**
    * Held as Object so that one wrapper serves any item type. The dialog compares it with the
    * items to mark the current choice.
    */
   public final Object selected;
   public final Function1 onPick;
   public final Function0 onDismiss;
   public final Function1 onConfirm;
   /**
    * Captured when the wrapper is built. At invoke time both branches pass them through
    * updateChangedFlags with bit 0 set, and the changed argument is ignored.
    */
   public final int changedBits;

   public SettingsDialogWrapper(String title, List items, Object selected, Function1 onPick, Function0 onDismiss, Function1 onConfirm, int changedBits, int kind) {
      this.kind = kind;
      this.title = title;
      this.items = items;
      this.selected = selected;
      this.onPick = onPick;
      this.onDismiss = onDismiss;
      this.onConfirm = onConfirm;
      this.changedBits = changedBits;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      int changedBits = this.changedBits;
      switch (kind) {
         case 0: {
            String title = this.title;
            List items = this.items;
            Object selected = this.selected;
            Function1 onPick = this.onPick;
            Function0 onDismiss = this.onDismiss;
            Function1 onConfirm = this.onConfirm;
            // Both branches pass exactly the same arguments, so switching kind changes only how
            // the list is shown, not what the callbacks receive.
            SettingsDialogsKt.showWheelChoiceDialog(
               title, items, selected, onPick, onDismiss, onConfirm, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)
            );
            break;
         }
         default: {
            String title = this.title;
            List items = this.items;
            Object selected = this.selected;
            Function1 onPick = this.onPick;
            Function0 onDismiss = this.onDismiss;
            Function1 onConfirm = this.onConfirm;
            SettingsDialogsKt.showSingleChoiceDialog(
               title, items, selected, onPick, onDismiss, onConfirm, (Composer)composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1)
            );
         }
      }

      return unit;
   }
}
