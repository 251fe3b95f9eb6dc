/*
 * Replays a full-screen composable that takes only a back callback: kind 0 recomposes the gate
 * screen, and any other value recomposes the campus screen.
 */
package com.example.schedule.ui.campus;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GateScreenContent implements Function2 {

    // Selects which screen composable is recomposed.
    public final int kind;

    public final Function0 onBack;

    public final int changed;

    /**
     * The argument order differs from the field order: the first int is the changed mask and the
     * second is kind.
     */
    public GateScreenContent(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.onBack = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0<Unit> function0 = this.onBack;
        // The mask is handled as in the other replays: bit 0 is set, then the value is normalized
        // by updateChangedFlags.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (this.kind) {
            case 0:
                CampusGateScreenKt.CampusGateScreen(function0, (Composer) obj, i);
                return Unit.INSTANCE;
            default:
                CampusScreenKt.CampusScreen(function0, (Composer) obj, i);
                return Unit.INSTANCE;
        }
    }
}
