/*
 * Restart lambda for the toolbars' icon buttons. It captures icon, description, click callback and
 * flags, and on invoke forwards them with the Composer. Kind 0 restarts the ToolbarIconButton in
 * WeekToolbarMinimalKt, kind 1 restarts NavIconButton, and any other kind restarts the
 * ToolbarIconButton in WeekToolbarSimpleKt. The two composables share a name, so kind alone
 * decides which toolbar's button is drawn.
 */
package com.example.schedule.ui.week;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Recomposition entry for the toolbars' icon buttons; {@code kind} selects which composable is restarted. */
public final class ToolbarIconButtonContent implements Function2 {
   /**
    * 0 selects the minimal toolbar's button, 1 the simple toolbar's NavIconButton, and any other
    * value the simple toolbar's ToolbarIconButton.
    */
   public final int kind;
   /**
    * Forwarded with bit 0 set at each restart, for example 16 becomes 17.
    */
   public final int changed;
   public final String contentDescription;
   public final ImageVector icon;
   public final Function0 onClick;

   public ToolbarIconButtonContent(ImageVector icon, String contentDescription, Function0 onClick, int changed, int kind) {
      this.kind = kind;
      this.icon = icon;
      this.contentDescription = contentDescription;
      this.onClick = onClick;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      Function0 onClick = this.onClick;
      String contentDescription = this.contentDescription;
      ImageVector icon = this.icon;
      int changed = this.changed;
      // The cast happens before the switch, so a non-Composer argument fails for every kind.
      Composer composer = (Composer)composerArg;
      switch (kind) {
         case 0:
            ((Integer)changedArg).intValue();
            WeekToolbarMinimalKt.ToolbarIconButton(icon, contentDescription, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         case 1:
            ((Integer)changedArg).intValue();
            // NavIconButton takes the same icon, description and callback as the two
            // ToolbarIconButton variants.
            WeekToolbarSimpleKt.NavIconButton(icon, contentDescription, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
         default:
            ((Integer)changedArg).intValue();
            WeekToolbarSimpleKt.ToolbarIconButton(icon, contentDescription, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return unit;
      }
   }
}
