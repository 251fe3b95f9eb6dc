/*
 * Turns a boolean report outcome into a short toast. invoke unboxes the result and chooses one of
 * two texts: the success text is passed through QuirkFreeText.normalizeTextIf with the
 * acknowledged flag, and the failure text is fixed. It then shows the chosen text on the captured
 * context.
 */
package com.example.schedule.ui.campus;

import android.content.Context;
import android.widget.Toast;

import com.example.schedule.util.QuirkFreeText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows the result of a report as a toast: a confirmation on success, a failure message otherwise. */
public final class ReportResultToast implements Function1 {

    public final Context context;
    public final boolean acknowledged;

    public ReportResultToast(Context context, boolean acknowledged) {
        this.context = context;
        this.acknowledged = acknowledged;
    }

    @Override
    public Object invoke(Object result) {
        String msg;
        // The result must be a non-null Boolean, because null fails on unboxing and any other type
        // throws ClassCastException.
        if ((Boolean) result) {
            msg = QuirkFreeText.INSTANCE.normalizeTextIf("已提交举报，感谢反馈 🛡️", acknowledged);
        } else {
            msg = "举报失败，请稍后再试";
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, msg, 0).show();
        return Unit.INSTANCE;
    }
}
