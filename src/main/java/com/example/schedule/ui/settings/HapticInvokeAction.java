/*
 * Wraps a one-argument callback and the value to give it as a no-argument action: invoke ticks the
 * haptics first, then passes the stored value to the callback and returns Unit.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HapticInvokeAction implements Function0 {
   public final int index;
   public final Function1 callback;
   public final Object value;

   public HapticInvokeAction(int index, Object value, Function1 callback) {
      super();
      this.index = index;
      this.callback = callback;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      Object value = this.value;
      Function1 callback = this.callback;
      // Both branches do the same thing, so every index ticks the haptics before the callback
      // runs.
      switch (index) {
         case 0:
            Haptics.tick();
            callback.invoke(value);
            return unit;
         default:
            Haptics.tick();
            callback.invoke(value);
            return unit;
      }
   }
}
