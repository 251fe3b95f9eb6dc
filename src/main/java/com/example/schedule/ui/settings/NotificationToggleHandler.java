/*
 * Handles the boolean result of one of two notification toggles, chosen by kind. Kind 0 starts a
 * setScheduleLinkEnabled run in the view model's scope, passing the new state and a ToastShower.
 * Any other kind treats the boolean as a permission result: a grant enables next-class
 * notifications and a refusal shows a toast.
 */
package com.example.schedule.ui.settings;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class NotificationToggleHandler implements Function1<Object, Unit> {
    // Selects which toggle result is handled.
    public final int kind;
    public final Context context;
    public final SettingsViewModel viewModel;

    public NotificationToggleHandler(SettingsViewModel viewModel, Context context, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final Unit invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                boolean on = ((Boolean) obj).booleanValue();
                Context context = this.context;
                SettingsViewModel viewModel = this.viewModel;
                ToastShower toastShower = new ToastShower(context, 3);
                // A toggle that arrives while loading is true is dropped, not queued.
                if (!viewModel.getLoading().getValue().booleanValue()) {
                    viewModel.setScheduleLinkEnabled(on, toastShower);
                }
                return unit;
            default:
                if (((Boolean) obj).booleanValue()) {
                    this.viewModel.setNextClassNotifyEnabled(true);
                } else {
                    // Only the granted branch changes the view model; a refusal leaves the setting
                    // as it was and only shows the message.
                    Toast.makeText(this.context, "未授予通知权限，无法常驻显示", 0).show();
                }
                return unit;
        }
    }
}
