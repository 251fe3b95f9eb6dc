/*
 * Captures one notice list item and how it is drawn (a skin, a string, a long value and a click
 * handler) so that Compose can re-run the composable that drew it. The variant picks the
 * composable: 0 is NoticeDensityItem, 1 is PillRow and every other value is CardRow. All three
 * receive the same captured arguments in the same order.
 */
package com.example.schedule.ui.notice;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.notice.NoticeListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemLambda implements Function2 {
    // selects which composable the call restarts
    public final int variant;
    public final RedesignSkin skin;
    public final NoticeListItem item;
    public final String text;
    public final long value;
    public final Function0 onClick;
    public final int changed;

    /**
     * The variant is the last parameter, after the flags i; both are ints, so swapping them would
     * compile but choose the wrong row.
     */
    public ListItemLambda(RedesignSkin skin, NoticeListItem item, String str, long j, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.skin = skin;
        this.item = item;
        this.text = str;
        this.value = j;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The choice is made on each call, but variant is final, so a given object always re-runs
        // the same composable.
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The Integer argument is unboxed and discarded; changed | 1 marks the re-run as
                // forced, so 2 becomes 3.
                NoticeDensityKt.NoticeDensityItem(this.skin, this.item, this.text, this.value, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeRedesignScreenKt.PillRow(this.skin, this.item, this.text, this.value, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            // Values above 1 and negative values both reach CardRow.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                NoticeRedesignScreenKt.CardRow(this.skin, this.item, this.text, this.value, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
