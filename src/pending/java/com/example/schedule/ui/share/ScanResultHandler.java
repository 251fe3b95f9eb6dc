/*
 * Receives a barcode scan result. When the result has non-blank contents, it launches
 * ShareViewModel$addFriend$1 in the view model's coroutine scope, passing the scanned text, the
 * stored nickname and an AddFriendResultCallback built from the context.
 */
package com.example.schedule.ui.share;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.journeyapps.barcodescanner.ScanIntentResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
            AddFriendResultCallback callback = new AddFriendResultCallback(context);
            // Runs in viewModelScope, so the job is cancelled when the view model is cleared, not
            // when this callback's caller goes away.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.a, CoroutineStart.DEFAULT,
                    new ShareViewModel$addFriend$1(viewModel, contents, nickname, null, callback));
        }
        return Unit.INSTANCE;
    }
}
