/*
 * Shows a short toast confirming that a contact value was copied, with kind selecting the message.
 * It only shows the message and does no copying itself.
 */
package com.example.schedule.ui.campus;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class CopyToastAction implements Function0 {

    // 0: WeChat id copied, otherwise QQ number copied.
    public final int kind;

    public final Context context;

    public CopyToastAction(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The duration argument 0 is Toast.LENGTH_SHORT.
                android.widget.Toast.makeText(this.context, "微信号已复制", 0).show();
                return kotlin.Unit.INSTANCE;
            default:
                android.widget.Toast.makeText(this.context, "QQ 号已复制", 0).show();
                return kotlin.Unit.INSTANCE;
        }
    }
}
