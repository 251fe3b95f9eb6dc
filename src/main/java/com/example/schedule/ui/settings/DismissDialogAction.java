/*
 * Clears the state that keeps a settings dialog or sheet open. For most kinds it writes false to
 * one captured state, and Compose then recomposes anything that reads that state so the dialog
 * goes away.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0 {
   public final int kind;
   /**
    * A single state per instance. For every kind except 10 it must accept a Boolean, and for kind
    * 10 it must accept null.
    */
   public final MutableState state;

   public DismissDialogAction(int kind, MutableState state) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int kind = this.kind;
      MutableState state = this.state;
      switch (kind) {
         case 0:
            state.setValue(false);
            break;
         case 1:
            state.setValue(false);
            break;
         case 2:
            state.setValue(false);
            break;
         case 3:
            state.setValue(false);
            break;
         case 4:
            state.setValue(false);
            break;
         case 5:
            state.setValue(false);
            break;
         case 6:
            state.setValue(false);
            break;
         case 7:
            state.setValue(false);
            break;
         case 8:
            state.setValue(false);
            break;
         case 9:
            state.setValue(false);
            break;
         case 10:
            // Kind 10 clears the state to null instead of false, so the state it gets holds a
            // nullable value, such as a selected item, whose presence keeps the dialog open.
            state.setValue(null);
            break;
         case 11:
            state.setValue(false);
            break;
         case 12:
            state.setValue(false);
            break;
         case 13:
            state.setValue(false);
            break;
         case 14:
            state.setValue(false);
            break;
         case 15:
            state.setValue(false);
            break;
         case 16:
            state.setValue(false);
            break;
         case 17:
            state.setValue(false);
            break;
         case 18:
            state.setValue(false);
            break;
         case 19:
            state.setValue(false);
            break;
         case 20:
            state.setValue(false);
            break;
         case 21:
            state.setValue(false);
            break;
         case 22:
            state.setValue(false);
            break;
         case 23:
            state.setValue(false);
            break;
         case 24:
            state.setValue(false);
            break;
         case 25:
            state.setValue(false);
            break;
         case 26:
            state.setValue(false);
            break;
         case 27:
            state.setValue(false);
            break;
         case 28:
            state.setValue(false);
            break;
         // Kinds above 28 and negative kinds also write false, which is the same as every numbered
         // Boolean case.
         default:
            state.setValue(false);
      }

      return unit;
   }
}
