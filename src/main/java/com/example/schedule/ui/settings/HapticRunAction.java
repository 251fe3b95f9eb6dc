/*
 * Wraps a no-argument action so that running it first ticks the haptics, and many click handlers
 * can share one class that differs only by index. Indexes 0 to 5 and the default branch tick and
 * invoke the action without a check. Only index 6 accepts a null action.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HapticRunAction implements Function0 {
   public final int index;
   public final Function0 action;

   public HapticRunAction(Function0 action, int index) {
      super();
      this.index = index;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      Function0 action = this.action;
      switch (index) {
         case 0:
            Haptics.tick();
            action.invoke();
            return unit;
         case 1:
            Haptics.tick();
            action.invoke();
            return unit;
         case 2:
            Haptics.tick();
            action.invoke();
            return unit;
         case 3:
            Haptics.tick();
            action.invoke();
            return unit;
         case 4:
            Haptics.tick();
            action.invoke();
            return unit;
         case 5:
            Haptics.tick();
            action.invoke();
            return unit;
         case 6:
            // the action is optional here
            if (action != null) {
               Haptics.tick();
            }
            // With a null action, index 6 does nothing at all, neither ticking nor invoking. Both
            // checks test the same final field, so they always agree.
            if (action != null) {
               action.invoke();
            }
            return unit;
         // Any index outside 0 to 6 lands here and acts like indexes 0 to 5.
         default:
            List rows = SettingsRowsKt.getCities();
            Haptics.tick();
            action.invoke();
            return unit;
      }
   }
}
