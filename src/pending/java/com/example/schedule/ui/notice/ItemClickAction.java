/*
 * Click handler that passes one captured NoticeListItem to a captured Function1 when invoked.
 */
package com.example.schedule.ui.notice;

import androidx.compose.foundation.shape.RoundedCornerShape;

import com.example.schedule.data.notice.NoticeListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final NoticeListItem item;

    public ItemClickAction(Function1 function1, NoticeListItem noticeListItem, int variant) {
        this.variant = variant;
        this.onClick = function1;
        this.item = noticeListItem;
    }

    @Override
    public final Object invoke() {
        // Both branches hand the same item to the same callback, so the variant does not change
        // the result; each click calls onClick exactly once.
        switch (this.variant) {
            case 0: {
                // The item is fixed at construction, so a click always reports the item this
                // object was built for.
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
            default: {
                RoundedCornerShape roundedCornerShape = NoticeDensityKt.pillShape;
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            }
        }
    }
}
