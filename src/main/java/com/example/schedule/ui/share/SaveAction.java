/*
 * Holds two save actions, picked by kind. Kind 0 hands trimmed text to a Function1 and shows a
 * short toast. Any other kind inserts a new MediaStore image row, writes the Bitmap held in state
 * into it as PNG, and shows one of two toasts depending on the outcome. If the bitmap is null,
 * only the haptic click happens.
 */
package com.example.schedule.ui.share;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import com.example.schedule.util.Haptics;

import java.io.OutputStream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class SaveAction implements Function0 {
    public final int kind;
    /**
     * For kind 0 this is a Function1 that receives the trimmed string; other kinds never read it.
     */
    public final Object onResult;
    public final Context context;
    public final MutableState state;

    public SaveAction(int kind, Context context, MutableState state, Object onResult) {
        this.kind = kind;
        this.onResult = onResult;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // State must hold a CharSequence. trim removes leading and trailing whitespace, so "
            // abc " is passed as "abc".
            case 0: {
                ((Function1) onResult).invoke(StringsKt.trim((CharSequence) state.getValue()).toString());
                Toast.makeText(context, "\u6635\u79f0\u5df2\u4fdd\u5b58\uff08\u5df2\u5199\u5165\u4e8c\u7ef4\u7801\uff09",
                        Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            default: {
                Haptics.click();
                Bitmap bitmap = (Bitmap) state.getValue();
                if (bitmap != null) {
                    // Boolean on success, Result.Failure if anything threw
                    Object result;
                    try {
                        ContentValues values = new ContentValues();
                        // Appending currentTimeMillis gives each save its own display name.
                        values.put("_display_name",
                                "\u8bfe\u8868\u4e8c\u7ef4\u7801_" + System.currentTimeMillis() + ".png");
                        values.put("mime_type", "image/png");
                        values.put("relative_path", "Pictures/Schedule");
                        Uri uri = context.getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        boolean saved;
                        // A null Uri means the insert produced no row, and it is reported as a
                        // failed save without throwing.
                        if (uri == null) {
                            saved = false;
                        } else {
                            OutputStream stream = context.getContentResolver().openOutputStream(uri);
                            boolean written = false;
                            if (stream != null) {
                                Throwable cause = null;
                                try {
                                    written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                } catch (Throwable t) {
                                    cause = t;
                                    throw t;
                                } finally {
                                    // closeFinally closes the stream on every path; if compress
                                    // threw, a failure from close is added as suppressed instead
                                    // of replacing that throwable.
                                    CloseableKt.closeFinally(stream, cause);
                                }
                            }
                            if (!written) {
                                context.getContentResolver().delete(uri, null, null);
                            }
                            saved = written;
                        }
                        result = saved;
                    } catch (Throwable e) {
                        // Any throwable, including one from insert or openOutputStream, becomes a
                        // Result.Failure, so the toast below still shows.
                        result = ResultKt.createFailure(e);
                    }
                    Boolean failed = Boolean.FALSE;
                    // A Failure counts as false, so exceptions and a null Uri both show the second
                    // toast; only true shows the first.
                    Toast.makeText(context,
                            ((Boolean) (result instanceof Result.Failure ? failed : result)).booleanValue()
                            ? "\u5df2\u4fdd\u5b58\u5230\u76f8\u518c Pictures/Schedule"
                            : "\u4fdd\u5b58\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
