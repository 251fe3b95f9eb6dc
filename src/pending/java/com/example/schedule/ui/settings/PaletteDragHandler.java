/*
 * Handles one drag event for the palette. invoke casts its first argument to PointerInputChange,
 * calls its a() method, and reads its c field into position. It then passes that position, the
 * stored callback, the values array and the state to PaletteCommonKt.applyDrag.
 */
package com.example.schedule.ui.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaletteDragHandler implements Function2 {
   public final Function1 onChange;
   public final float[] values;
   public final MutableState state;

   public PaletteDragHandler(Function1 onChange, float[] values, MutableState state) {
      super();
      this.onChange = onChange;
      this.values = values;
      this.state = state;
   }

   @Override
   public final Object invoke(Object changeArg, Object dragAmount) {
      PointerInputChange change = (PointerInputChange)changeArg;
      change.a();
      long position = change.c;
      PaletteCommonKt.applyDrag(this.onChange, this.values, this.state, position);
      return Unit.INSTANCE;
   }
}
