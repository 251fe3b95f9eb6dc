/*
 * Calls a stored Function1 with a fixed argument chosen by kind: kind 0 sends an empty string,
 * kind 1 the Integer 1, and any other kind the Integer 2.
 */
package com.example.schedule.ui.vocab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class VocabInputCallback implements Function0 {
    public final int kind;
    public final Function1 callback;

    /**
     * Nothing here checks that callback accepts the value its kind sends; the caller is
     * responsible for that pairing.
     */
    public VocabInputCallback(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        Function1 callback = this.callback;
        switch (kind) {
            case 0:
                callback.invoke("");
                return unit;
            case 1:
                callback.invoke(1);
                return unit;
            default:
                callback.invoke(2);
                return unit;
        }
    }
}
