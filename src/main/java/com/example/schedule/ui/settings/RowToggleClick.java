/*
 * Handles a tap on a toggle row. It runs an explicit callback if one was given, otherwise the
 * toggle action held by the row's slot, and gives a light haptic only when one of them runs.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.ui.components.RowToggleSlot;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RowToggleClick implements Function0 {
   /**
    * Both values of kind run the same steps, so this field does not change the behaviour.
    */
   public final int kind;
   public final Function0 callback;
   public final RowToggleSlot slot;

   public RowToggleClick(Function0 callback, RowToggleSlot slot, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.slot = slot;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      RowToggleSlot slot = this.slot;
      Function0 callback = this.callback;
      switch (kind) {
         case 0:
            // The explicit callback takes priority over the slot's action. When callback is null,
            // slot must not be null, because its onToggle is read. If onToggle is also null the
            // tap does nothing, with no haptic.
            if (callback != null) {
               Haptics.tapLight();
               callback.invoke();
            } else {
               Function0 onToggle = slot.getOnToggle();
               if (onToggle != null) {
                  Haptics.tapLight();
                  onToggle.invoke();
               }
            }
            break;
         default:
            if (callback != null) {
               Haptics.tapLight();
               callback.invoke();
            } else {
               Function0 onToggle = slot.getOnToggle();
               if (onToggle != null) {
                  Haptics.tapLight();
                  onToggle.invoke();
               }
            }
      }

      return unit;
   }
}
