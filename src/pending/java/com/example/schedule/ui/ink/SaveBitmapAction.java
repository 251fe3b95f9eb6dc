/*
 * Action that hands the context and the current bitmap to a new InkScreenKt$InkScreen$1$1$10$3$1$1
 * block through BuildersKt.c. It does nothing while bitmapState holds null.
 */
package com.example.schedule.ui.ink;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class SaveBitmapAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState bitmapState;
    public final Context context;

    public SaveBitmapAction(Context context, MutableState mutableState, CoroutineScope coroutineScope) {
        this.scope = coroutineScope;
        this.bitmapState = mutableState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The reference is read once, here, so replacing bitmapState afterwards does not change
        // which bitmap the block receives.
        Bitmap bitmap = (Bitmap) this.bitmapState.getValue();
        if (bitmap != null) {
            BuildersKt.c(this.scope, null, null, new InkScreenKt$InkScreen$1$1$10$3$1$1(this.context, bitmap, null), 3);
        }
        return Unit.INSTANCE;
    }
}
