/*
 * Receives a barcode scan result. When the result has non-blank contents, it asks the view model
 * to add the scanned text as a friend, passing the given code and a ToastMessageHandler built from
 * the context.
 */
package com.example.schedule.ui.share;

import android.content.Context;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ScanResultHandler implements Function1 {
    public final ShareViewModel viewModel;
    public final String nickname;
    public final Context context;

    public ScanResultHandler(ShareViewModel viewModel, String nickname, Context context) {
        this.viewModel = viewModel;
        this.nickname = nickname;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        String contents = ((ScanIntentResult) obj).getContents();
        // Null contents and blank contents are both ignored; isBlank counts whitespace-only text
        // as blank, so a result of "   " launches nothing.
        if (contents != null && !StringsKt.isBlank(contents)) {
            ToastMessageHandler callback = new ToastMessageHandler(context);
            // addFriend runs in viewModelScope, so the job is cancelled when the view model is
            // cleared, not when this callback's caller goes away.
            viewModel.addFriend(contents, nickname, callback);
        }
        return Unit.INSTANCE;
    }
}
