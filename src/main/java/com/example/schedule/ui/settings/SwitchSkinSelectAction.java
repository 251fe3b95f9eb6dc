/*
 * Binds a SwitchSkin to a one-argument selection callback so it can serve as a no-argument click
 * handler; invoke ticks the haptics and then hands the skin to onSelect.
 */
package com.example.schedule.ui.settings;

import com.example.schedule.ui.components.SwitchSkin;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SwitchSkinSelectAction implements Function0 {
   public final int index;
   public final Function1 onSelect;
   public final SwitchSkin skin;

   public SwitchSkinSelectAction(Function1 onSelect, SwitchSkin skin, int index) {
      super();
      this.index = index;
      this.onSelect = onSelect;
      this.skin = skin;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      SwitchSkin skin = this.skin;
      Function1 onSelect = this.onSelect;
      // Both branches are the same, so the index never changes the outcome.
      switch (index) {
         case 0:
            Haptics.tick();
            onSelect.invoke(skin);
            return unit;
         default:
            Haptics.tick();
            onSelect.invoke(skin);
            return unit;
      }
   }
}
