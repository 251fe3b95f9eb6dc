/*
 * Runs one of three settings actions chosen by index, and each first writes false into the
 * MutableState the caller supplies. Indexes 0 and 1 build a ToastShower from the context and the
 * index, which shows the link result as a long toast. Only while viewModel.loading holds false do they ask the view model to
 * renew or revoke the link, reporting through that callback. Any other index turns the
 * nav_tab_campus_audit tab on and shows a long toast.
 */
package com.example.schedule.ui.settings;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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
            // The callback is built before the busy check, so it goes unused whenever loading is
            // true.
            ToastShower callback = new ToastShower(context, 0);
            // skip while another link request is running
            if (!viewModel.getLoading().getValue()) {
               viewModel.renewScheduleLink(callback);
            }
            return unit;
         }
         case 1: {
            state.setValue(Boolean.FALSE);
            ToastShower callback = new ToastShower(context, 1);
            if (!viewModel.getLoading().getValue()) {
               viewModel.revokeScheduleLink(callback);
            }
            return unit;
         }
         default:
            state.setValue(Boolean.FALSE);
            viewModel.setNavTabEnabled("nav_tab_campus_audit", true);
            Toast.makeText(context,
                  "\u5df2\u5f00\u542f\uff1a\u5708\u5b50 / \u6d88\u606f / \u5ba1\u6838 / \u670d\u52a1\u5668\u4e0b\u8f7d",
                  1).show();
            return unit;
      }
   }
}
