/*
 * Replays a card composable around a stored content lambda when Compose invokes it with a
 * Composer. Index 0 draws CapsuleCard and any other index draws PaperCard.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SettingsHomeSkinComposable implements Function2 {
   public final int index;
   public final Function3 content;
   public final int changed;

   public SettingsHomeSkinComposable(Function3 content, int changed, int index) {
      super();
      this.index = index;
      this.content = content;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Unit unit = Unit.INSTANCE;
      Function3 content = this.content;
      // Both card calls receive the stored mask with its low bit set, passed through
      // updateChangedFlags. The incoming flags argument is ignored.
      int changed = this.changed;
      switch (this.index) {
         case 0: {
            Composer composer = (Composer)composerArg;
            SettingsHomeCapsuleKt.CapsuleCard(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         }
         // Negative and large indexes land here too, so only exactly 0 gives the capsule card.
         default: {
            Composer composer = (Composer)composerArg;
            SettingsHomePaperKt.PaperCard(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         }
      }
   }
}
