/*
 * Wraps a click action so that one class can serve many buttons. The int kind fixed at
 * construction decides, on every click, whether a light tap, a medium tap or no haptic runs before
 * the wrapped action. Some kinds also first touch a static field of another file facade. Both
 * fields are final and nothing is shared between instances, so invoke behaves the same way on
 * every call for a given instance.
 */
package com.example.schedule.ui.week;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.util.Haptics;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Click callback that runs the wrapped action, with or without haptic feedback depending on {@code kind}. */
public final class HapticActionHandler implements Function0 {
   /**
    * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value,
    * negative ones included, takes the default.
    */
   public final int kind;
   /**
    * Runs exactly once per invoke, after any haptic. Its return value is dropped and Unit is
    * returned in its place.
    */
   public final Function0 action;

   /**
    * Neither argument is checked here. A null action is accepted and would only throw at the first
    * invoke.
    */
   public HapticActionHandler(Function0 action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // Every branch returns this same Unit instance, which is the result a caller typed as () ->
      // Unit expects.
      Unit unit = Unit.INSTANCE;
      // Medium taps go to kinds 1, 3, 24 and 26. Kinds 16 to 21 and 28 give no feedback, and every
      // other kind, including the default, gives a light tap. The haptic always runs before the
      // action, so it has already fired if the action then throws.
      switch (this.kind) {
         case 0:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 1:
            Haptics.tapMedium();
            this.action.invoke();
            return unit;
         case 2:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 3:
            Haptics.tapMedium();
            this.action.invoke();
            return unit;
         case 4:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 5:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 6:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 7:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 8:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 9:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 10: {
            // Reads the file facade's field so that its statics are initialized first.
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 11: {
            // Kinds 11 to 15 make the same pillShape read as case 10 and then behave exactly like
            // it.
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 12: {
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 13: {
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 14: {
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 15: {
            RoundedCornerShape shape = ScheduleTopStylesFlashKt.pillShape;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         // Kinds 16 to 21 skip haptics entirely and only run the action.
         case 16:
            this.action.invoke();
            return unit;
         case 17:
            this.action.invoke();
            return unit;
         case 18:
            this.action.invoke();
            return unit;
         case 19:
            this.action.invoke();
            return unit;
         case 20:
            this.action.invoke();
            return unit;
         case 21:
            this.action.invoke();
            return unit;
         case 22:
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         case 23: {
            // Kinds 23 to 28 and the default read WeekScheduleScreenKt.weekDays for the same
            // initialization reason given at case 10. They then differ only in tap strength.
            List days = WeekScheduleScreenKt.weekDays;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 24: {
            List days = WeekScheduleScreenKt.weekDays;
            Haptics.tapMedium();
            this.action.invoke();
            return unit;
         }
         case 25: {
            List days = WeekScheduleScreenKt.weekDays;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 26: {
            List days = WeekScheduleScreenKt.weekDays;
            Haptics.tapMedium();
            this.action.invoke();
            return unit;
         }
         case 27: {
            List days = WeekScheduleScreenKt.weekDays;
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
         case 28: {
            List days = WeekScheduleScreenKt.weekDays;
            // Kind 28 reads weekDays but, like kinds 16 to 21, gives no haptic.
            this.action.invoke();
            return unit;
         }
         default: {
            List days = WeekScheduleScreenKt.weekDays;
            // For example, kind 40 or kind -1 lands here: it reads weekDays, plays a light tap and
            // runs the action.
            Haptics.tapLight();
            this.action.invoke();
            return unit;
         }
      }
   }
}
