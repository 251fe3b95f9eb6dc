/*
 * Replays one list-row composable for Compose's restart scope. The stored item, action and changed
 * mask are passed back to either the feedback-row or the notification-row composable, as chosen by
 * kind. The second invoke argument is ignored.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.campus.CampusFeedbackRow;
import com.example.schedule.data.campus.CampusNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CampusRowContent implements Function2 {

    // Selects which row composable is recomposed.
    public final int kind;

    public final Object item;

    public final Function0 onAction;

    public final int changed;

    public CampusRowContent(Object obj, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.item = obj;
        this.onAction = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = this.item;
        Function0<Unit> function0 = this.onAction;
        // Sets bit 0 of the saved mask and normalizes it with updateChangedFlags before replaying,
        // which matches how Compose re-invokes a restarted call.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                CampusAuditScreenKt.FeedbackRowItem((CampusFeedbackRow) obj3, function0, (Composer) obj, i);
                return Unit.INSTANCE;
            // Any kind other than 0 reaches this branch, so item must then be a CampusNotification
            // or the cast throws.
            default:
                CampusMsgsScreenKt.NotificationItem((CampusNotification) obj3, function0, (Composer) obj, i);
                return Unit.INSTANCE;
        }
    }
}
