/*
 * Runs one of three settings actions chosen by index, and each first writes false into the
 * MutableState the caller supplies. Indexes 0 and 1 build a LinkResultCallback that carries the
 * context and the index. Only while viewModel.linkBusy holds false do they pass the view model's
 * scope and a renew or revoke block carrying that callback to BuildersKt.c. Any other index stores
 * true under the nav_tab_campus_audit key and shows a long toast.
 */
package com.example.schedule.ui.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class ScheduleLinkAction implements Function0 {
   public final int index;
   public final SettingsViewModel viewModel;
   public final MutableState state;
   public final Context context;

   public ScheduleLinkAction(SettingsViewModel viewModel, MutableState state, Context context, int index) {
      super();
      this.index = index;
      this.viewModel = viewModel;
      this.state = state;
      this.context = context;
   }

   /**
    * This three-argument form always fixes the index at 2, so invoke takes the default branch. Its
    * argument order differs from the four-argument constructor.
    */
   public ScheduleLinkAction(Context context, MutableState state, SettingsViewModel viewModel) {
      super();
      this.index = 2;
      this.viewModel = viewModel;
      this.context = context;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      int index = this.index;
      Context context = this.context;
      SettingsViewModel viewModel = this.viewModel;
      MutableState state = this.state;
      switch (index) {
         case 0: {
            // Writing false first clears the state even when the busy check below skips the
            // request.
            state.setValue(Boolean.FALSE);
            // The callback is built before the busy check, so it goes unused whenever linkBusy is
            // true.
            LinkResultCallback callback = new LinkResultCallback(context, 0);
            // skip while another link request is running
            if (!(Boolean) viewModel.linkBusy.getValue()) {
               BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                     new SettingsViewModel$renewScheduleLink$1(viewModel, callback, null), 3);
            }
            return unit;
         }
         case 1: {
            state.setValue(Boolean.FALSE);
            LinkResultCallback callback = new LinkResultCallback(context, 1);
            if (!(Boolean) viewModel.linkBusy.getValue()) {
               BuildersKt.c(ViewModelKt.getViewModelScope(viewModel), null, null,
                     new SettingsViewModel$revokeScheduleLink$1(viewModel, callback, null), 3);
            }
            return unit;
         }
         default:
            state.setValue(Boolean.FALSE);
            viewModel.putBoolean("nav_tab_campus_audit", true);
            Toast.makeText(context,
                  "\u5df2\u5f00\u542f\uff1a\u5708\u5b50 / \u6d88\u606f / \u5ba1\u6838 / \u670d\u52a1\u5668\u4e0b\u8f7d",
                  1).show();
            return unit;
      }
   }
}
