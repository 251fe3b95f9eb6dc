/*
 * Wraps a NavController so that several no-argument handlers can share one class. invoke passes
 * the "import" route to the controller's navigate, then returns Unit.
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
            navController.navigate("import");
            return unit;
         case 1:
            navController.navigate("import");
            return unit;
         case 2:
            navController.navigate("import");
            return unit;
         case 3:
            navController.navigate("import");
            return unit;
         default:
            navController.navigate("import");
            return unit;
      }
   }
}
