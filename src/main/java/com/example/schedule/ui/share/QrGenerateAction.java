/*
 * Click handler that sets loading to TRUE, then passes the current nickname text and a new
 * AddFriendResultHandler to submit. The callback receives the context, onDone and this same loading
 * state, so any follow-up it performs uses the flag set here.
 */
package com.example.schedule.ui.share;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QrGenerateAction implements Function0 {
    public final Function2 submit;
    public final MutableState loading;
    public final MutableState nickname;
    public final Context context;
    public final Function0 onDone;

    public QrGenerateAction(Function2 submit, MutableState loading, MutableState nickname, Context context, Function0 onDone) {
        this.submit = submit;
        this.loading = loading;
        this.nickname = nickname;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        Haptics.click();
        // Loading is set before submit is called, so the flag is already TRUE even if submit calls
        // back synchronously.
        loading.setValue(Boolean.TRUE);
        String value = (String) nickname.getValue();
        AddFriendResultHandler callback = new AddFriendResultHandler(context, onDone, loading);
        submit.invoke(value, callback);
        return Unit.INSTANCE;
    }
}
