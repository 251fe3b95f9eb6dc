/*
 * Runs one of three tap actions. Kinds 0 and 1 run an action only when the captured flag is false,
 * with kind 0 adding a light haptic. Other kinds write the captured flag into a Boolean state.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAction implements Function0 {
   public final int kind;
   public final boolean enabled;
   public final Object target;

   public ToggleAction(int kind, Object target, boolean enabled) {
      this.kind = kind;
      this.enabled = enabled;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      boolean enabled = this.enabled;
      Object target = this.target;
      switch (kind) {
         case 0: {
            Function0 action = (Function0)target;
            // The haptic fires before the check, so a tap still gives feedback even when the
            // action is skipped because enabled is true.
            Haptics.tapLight();
            if (!enabled) {
               action.invoke();
            }
            break;
         }
         case 1: {
            Function0 action = (Function0)target;
            if (!enabled) {
               action.invoke();
            }
            break;
         }
         default: {
            MutableState state = (MutableState)target;
            Haptics.tapLight();
            // Writes the captured value, not its opposite, so each instance always sets the same
            // value.
            state.setValue(enabled);
         }
      }

      return unit;
   }
}
