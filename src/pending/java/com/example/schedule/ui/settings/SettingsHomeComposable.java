/*
 * Replays one of four settings composables from captured arguments when Compose invokes it with a
 * Composer. Indexes 0, 1 and 2 draw the capsule, paper or WeChat settings home from the same
 * eleven stored values, and any other index draws dateWheelSheet. The generic Object fields mean
 * different things for each index and are cast back in invoke, so the constructor and the index
 * must agree. Each branch sets the low bit of the stored changed mask, passes it through
 * updateChangedFlags and forwards defaults unchanged.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.settings.AppSettings;
import com.example.schedule.ui.components.AppWheelPickerKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.ClosedRange;

public final class SettingsHomeComposable implements Function2 {
   public final int index;
   /**
    * AppSettings for the home screens; the shown LocalDate for the date sheet.
    */
   public final Object first;
   /**
    * JwProfileUi for the home screens; the title String for the date sheet.
    */
   public final Object second;
   public final Function0 action;
   public final Function1 onChange;
   /**
    * For the home screens third, fourth and fifth hold Function0 actions. For the date sheet they
    * hold the initial LocalDate, a ClosedRange and a List of items.
    */
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final Function1 onPick;
   /**
    * A Function0 for the home screens; the label String for the date sheet.
    */
   public final Object sixth;
   /**
    * The Modifier for the home screens; a Pair for the date sheet.
    */
   public final Object last;
   public final int changed;
   public final int defaults;

   /**
    * Home-screen form. The index must be 0, 1 or 2; any other value sends these Function0 and
    * Modifier values into the date-sheet casts, which throw ClassCastException.
    */
   public SettingsHomeComposable(AppSettings settings, JwProfileUi profile, Function0 action, Function1 onChange, Function0 third, Function0 fourth, Function0 fifth, Function1 onPick, Function0 sixth, Modifier modifier, int changed, int defaults, int index) {
      super();
      this.index = index;
      this.first = settings;
      this.second = profile;
      this.action = action;
      this.onChange = onChange;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.onPick = onPick;
      this.sixth = sixth;
      this.last = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   /**
    * Date-sheet form. It fixes index at 3, which falls into the default branch, and spreads its
    * parameters over the shared fields: title goes to second, the initial date to third, range to
    * fourth, items to fifth, label to sixth and pair to last.
    */
   public SettingsHomeComposable(LocalDate date, Function0 action, Function1 onChange, String title, LocalDate initialDate, ClosedRange range, List items, String label, Pair pair, Function1 onPick, int changed, int defaults) {
      super();
      this.index = 3;
      this.first = date;
      this.action = action;
      this.onChange = onChange;
      this.second = title;
      this.third = initialDate;
      this.fourth = range;
      this.fifth = items;
      this.sixth = label;
      this.last = pair;
      this.onPick = onPick;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      Object last = this.last;
      Object sixth = this.sixth;
      Object fifth = this.fifth;
      Object fourth = this.fourth;
      Object third = this.third;
      Object second = this.second;
      Object first = this.first;
      // Branches 0 to 2 cast every field the same way and differ only in which home composable
      // they call.
      switch (this.index) {
         case 0: {
            AppSettings settings = (AppSettings)first;
            JwProfileUi profile = (JwProfileUi)second;
            Function0 action = this.action;
            Function1 onChange = this.onChange;
            Function0 thirdAction = (Function0)third;
            Function0 fourthAction = (Function0)fourth;
            Function0 fifthAction = (Function0)fifth;
            Function1 onPick = this.onPick;
            Function0 sixthAction = (Function0)sixth;
            Modifier modifier = (Modifier)last;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            SettingsHomeCapsuleKt.CapsuleSettingsHome(settings, profile, action, onChange, thirdAction, fourthAction, fifthAction, onPick, sixthAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
         case 1: {
            AppSettings settings = (AppSettings)first;
            JwProfileUi profile = (JwProfileUi)second;
            Function0 action = this.action;
            Function1 onChange = this.onChange;
            Function0 thirdAction = (Function0)third;
            Function0 fourthAction = (Function0)fourth;
            Function0 fifthAction = (Function0)fifth;
            Function1 onPick = this.onPick;
            Function0 sixthAction = (Function0)sixth;
            Modifier modifier = (Modifier)last;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            SettingsHomePaperKt.PaperSettingsHome(settings, profile, action, onChange, thirdAction, fourthAction, fifthAction, onPick, sixthAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
         case 2: {
            AppSettings settings = (AppSettings)first;
            JwProfileUi profile = (JwProfileUi)second;
            Function0 action = this.action;
            Function1 onChange = this.onChange;
            Function0 thirdAction = (Function0)third;
            Function0 fourthAction = (Function0)fourth;
            Function0 fifthAction = (Function0)fifth;
            Function1 onPick = this.onPick;
            Function0 sixthAction = (Function0)sixth;
            Modifier modifier = (Modifier)last;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            SettingsHomeWeChatKt.WeChatSettingsHome(settings, profile, action, onChange, thirdAction, fourthAction, fifthAction, onPick, sixthAction, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
         // The date-sheet constructor only ever sets index 3, but every index other than 0, 1 or 2
         // reaches this branch.
         default: {
            LocalDate date = (LocalDate)first;
            Function0 action = this.action;
            Function1 onChange = this.onChange;
            String title = (String)second;
            LocalDate initialDate = (LocalDate)third;
            ClosedRange range = (ClosedRange)fourth;
            List items = (List)fifth;
            String label = (String)sixth;
            Pair pair = (Pair)last;
            Function1 onPick = this.onPick;
            int defaults = this.defaults;
            Composer composer = (Composer)composerArg;
            // The stored values reach dateWheelSheet in the same order the date-sheet constructor
            // took them, whichever fields hold them.
            AppWheelPickerKt.dateWheelSheet(date, action, onChange, title, initialDate, range, items, label, pair, onPick, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return unit;
         }
      }
   }
}
