/*
 * Passes a fixed tab key to onSelect when called, with kind choosing the key. There are only five
 * keys (study, look, today, data and about), and several kinds map to each one. Any kind above 13
 * falls to the default and selects about.
 */
package com.example.schedule.ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigateTabLambda implements Function0 {
    // Selects which tab key is passed on.
    public final int kind;
    /**
     * Called exactly once per invoke with the chosen key; whatever it returns is discarded.
     */
    public final Function1 onSelect;

    public NavigateTabLambda(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Study comes from kinds 0, 5 and 11; today from 2, 6 and 12; look from 1, 7 and
                // 13; data from 3, 8 and 10; about from 4, 9 and the default.
                this.onSelect.invoke("study");
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke("look");
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke("today");
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke("data");
                return Unit.INSTANCE;
            case 4:
                this.onSelect.invoke("about");
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke("study");
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke("today");
                return Unit.INSTANCE;
            case 7:
                this.onSelect.invoke("look");
                return Unit.INSTANCE;
            case 8:
                this.onSelect.invoke("data");
                return Unit.INSTANCE;
            case 9:
                this.onSelect.invoke("about");
                return Unit.INSTANCE;
            case 10:
                this.onSelect.invoke("data");
                return Unit.INSTANCE;
            case 11:
                this.onSelect.invoke("study");
                return Unit.INSTANCE;
            case 12:
                this.onSelect.invoke("today");
                return Unit.INSTANCE;
            case 13:
                this.onSelect.invoke("look");
                return Unit.INSTANCE;
            default:
                this.onSelect.invoke("about");
                return Unit.INSTANCE;
        }
    }
}
