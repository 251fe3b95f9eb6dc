/*
 * Replays an audit-screen item composable: kind 0 recomposes a user row from a CampusUserRow, and
 * any other kind recomposes a text item from a String.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.campus.CampusUserRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuditItemContent implements Function2 {

    // Selects which audit composable is recomposed.
    public final int kind;

    public final Object value;

    public final int changed;

    /**
     * The first int is the changed mask and the second is kind, the reverse of the field order.
     */
    public AuditItemContent(int i, int i2, Object obj) {
        this.kind = i2;
        this.changed = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Object obj3 = this.value;
        switch (this.kind) {
            case 0:
                CampusAuditScreenKt.UserRowItem((CampusUserRow) obj3, (Composer) obj, i);
                return Unit.INSTANCE;
            default:
                // The text item takes the mask first and the string last, so value must be a
                // String here or the cast throws.
                CampusAuditScreenKt.AuditTextItem(i, (Composer) obj, (String) obj3);
                return Unit.INSTANCE;
        }
    }
}
