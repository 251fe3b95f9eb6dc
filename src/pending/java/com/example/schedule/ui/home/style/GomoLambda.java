/*
 * Re-runs either a today-flow finished-course card or the game result overlay. Their different
 * arguments are packed into three Object slots plus a colour and a click handler. Each constructor
 * fixes caseIndex and decides what goes into value, state and extra. invoke reads the slots back
 * in that order, casts them for its branch, and passes the saved flags with bit 1 set through
 * updateChangedFlags.
 */
package com.example.schedule.ui.home.style;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.ui.game.GomoRoom;
import com.example.schedule.ui.game.GomoUiState;
import com.example.schedule.ui.lambdas.NusvGameScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition block shared by two composables; caseIndex selects which one is called.
public final class GomoLambda implements Function2 {
    public final int caseIndex;
    public final Object value;
    /**
     * For case 0, the three slots hold the title, subtitle and summary Strings. For case 1 they
     * hold the GomoRoom, the GomoUiState and the dismiss handler, in that order.
     */
    public final Object state;
    public final long color;
    public final Function0 onClick;
    public final Object extra;
    public final int changedBits;

    /**
     * Room constructor. It sets caseIndex 1, so invoke takes the default branch, and onDismiss is
     * kept in extra.
     */
    public GomoLambda(GomoRoom gomoRoom, GomoUiState gomoUiState, long color, Function0 onClick, Function0 onDismiss, int changedBits) {
        this.caseIndex = 1;
        this.value = gomoRoom;
        this.state = gomoUiState;
        this.color = color;
        this.onClick = onClick;
        this.extra = onDismiss;
        this.changedBits = changedBits;
    }

    /**
     * Text constructor. It sets caseIndex 0, putting the subtitle in the state slot and the
     * summary in extra.
     */
    public GomoLambda(String title, String subtitle, String summary, long color, Function0 onClick, int changedBits) {
        this.caseIndex = 0;
        this.value = title;
        this.state = subtitle;
        this.extra = summary;
        this.color = color;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int index = this.caseIndex;
        int bits = this.changedBits;
        Object third = this.extra;
        Object second = this.state;
        Object first = this.value;
        switch (index) {
            case 0:
                String title = (String) first;
                String subtitle = (String) second;
                String summary = (String) third;
                long colorValue = this.color;
                Function0 click = this.onClick;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The colour and click handler are the only typed fields, and both branches use
                // them directly.
                TodayFlowStyleKt.flowDoneCard(title, subtitle, summary, colorValue, click, composer, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
            default:
                GomoRoom gomoRoom = (GomoRoom) first;
                GomoUiState gomoUiState = (GomoUiState) second;
                long colorValue2 = this.color;
                Function0 click2 = this.onClick;
                Function0 onDismiss = (Function0) third;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // onClick and the dismiss handler are passed as separate arguments, click first.
                // Swapping the slots would therefore exchange their roles without any error.
                NusvGameScreenKt.ResultOverlay(gomoRoom, gomoUiState, colorValue2, click2, onDismiss, composer2, RecomposeScopeImplKt.updateChangedFlags(bits | 1));
                return unit;
        }
    }
}
