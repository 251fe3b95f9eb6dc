/*
 * Turns settings-screen taps into state changes, and the constructor used decides which of two
 * behaviours invoke runs. The context constructor counts quick taps: it keeps the last tap time
 * and the running count in Compose state, shows hints as the count nears five, and at five either
 * shows a toast or sets the unlocked flag. The callback constructor gives a medium haptic and then
 * passes the current values of two int states and one float state to a three-argument callback.
 */
package com.example.schedule.ui.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.example.schedule.util.AdminGate;
import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class AdminTapHandler implements Function0<Unit> {
   /**
    * Set only by the constructors: 1 for tap counting and 0 for the callback. Every value other
    * than 0 reaches the tap-counting branch.
    */
   public final int kind;
   public final Object target;
   public final MutableState lastTapTime;
   public final MutableState tapCount;
   public final MutableState unlocked;

   public AdminTapHandler(Context context, MutableState lastTapTime, MutableState tapCount, MutableState unlocked) {
      this.kind = 1;
      this.target = context;
      this.lastTapTime = lastTapTime;
      this.tapCount = tapCount;
      this.unlocked = unlocked;
   }

   /**
    * In this kind the fields take other roles: lastTapTime holds the first int state, unlocked
    * holds the float state and tapCount holds the last int state, so the field names fit only the
    * other kind.
    */
   public AdminTapHandler(Function3 onConfirm, MutableIntState firstState, MutableFloatState floatState, MutableIntState lastState) {
      this.kind = 0;
      this.target = onConfirm;
      this.lastTapTime = firstState;
      this.unlocked = floatState;
      this.tapCount = lastState;
   }

   @Override
   public final Unit invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      MutableState unlocked = this.unlocked;
      MutableState tapCount = this.tapCount;
      MutableState lastTapTime = this.lastTapTime;
      Object target = this.target;
      switch (kind) {
         case 0:
            Function3 onConfirm = (Function3)target;
            IntState firstValue = (MutableIntState)lastTapTime;
            FloatState floatValue = (MutableFloatState)unlocked;
            IntState lastValue = (MutableIntState)tapCount;
            Haptics.tapMedium();
            // The states are read when the tap happens, not when the handler is built, so the
            // callback always gets their latest values, in the order first int, float, last int.
            onConfirm.invoke(firstValue.getIntValue(), floatValue.getFloatValue(), lastValue.getIntValue());
            break;
         default:
            Context context = (Context)target;
            long now = System.currentTimeMillis();
            // taps more than 5 s apart start the count over
            if (now - ((Number)lastTapTime.getValue()).longValue() < 5000L) {
               tapCount.setValue(1 + ((Number)tapCount.getValue()).intValue());
            } else {
               tapCount.setValue(1);
            }

            // The time is saved after the count is updated, so each tap is measured against the
            // tap just before it. Taps 4 s apart keep counting, while a 6 s gap starts again at 1.
            lastTapTime.setValue(now);
            // Example: five taps, each less than 5 s after the one before, give counts 1 to 5.
            // Taps three and four show a hint with 2 and then 1 left. Tap five resets the count to
            // 0, so another five taps are needed for the next trigger.
            if (((Number)tapCount.getValue()).intValue() >= 5) {
               tapCount.setValue(0);
               // If the gate already reports unlocked, the tap only shows a short toast (duration
               // 0 is Toast.LENGTH_SHORT). Otherwise the unlocked state is set to true and the
               // gate itself is not changed here.
               if (AdminGate.INSTANCE.isUnlocked()) {
                  Toast.makeText(context, "管理员入口已开启（圈子 / 消息 / 审核 / 服务器下载）", 0).show();
               } else {
                  unlocked.setValue(Boolean.TRUE);
               }
            } else if (((Number)tapCount.getValue()).intValue() >= 3) {
               String hint = "再点 " + (5 - ((Number)tapCount.getValue()).intValue()) + " 次…";
               Toast.makeText(context, hint, 0).show();
            }
      }

      return unit;
   }
}
