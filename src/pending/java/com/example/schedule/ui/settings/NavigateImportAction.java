/*
 * Wraps a NavController so that several no-argument handlers can share one class. invoke passes
 * the controller, the "import" route string, null and 6 to NavController.n, then returns Unit.
 */
package com.example.schedule.ui.settings;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateImportAction implements Function0 {
   public final int index;
   public final NavController navController;

   public NavigateImportAction(NavController navController, int index) {
      super();
      this.index = index;
      this.navController = navController;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      NavController navController = this.navController;
      // Every case, the default included, makes the same call, so any int index, negative or
      // large, gives the same result.
      switch (this.index) {
         case 0:
            NavController.n(navController, "import", null, 6);
            return unit;
         case 1:
            NavController.n(navController, "import", null, 6);
            return unit;
         case 2:
            NavController.n(navController, "import", null, 6);
            return unit;
         case 3:
            NavController.n(navController, "import", null, 6);
            return unit;
         default:
            NavController.n(navController, "import", null, 6);
            return unit;
      }
   }
}
