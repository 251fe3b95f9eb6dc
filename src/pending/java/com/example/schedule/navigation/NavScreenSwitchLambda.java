/*
 * Replays one of seven composables that each take a single content argument, so a restartable
 * group can run again with a fresh Composer. The constructor stores kind, content and the caller's
 * changed mask. invoke computes the adjusted flags once and passes them to whichever composable
 * kind selects.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavController;

import com.example.schedule.data.funny.FunnyQuote;
import com.example.schedule.ui.calendar.CalendarScreenKt;
import com.example.schedule.ui.home.CountdownUiState;
import com.example.schedule.ui.home.style.DawnGlassStyleKt;
import com.example.schedule.ui.home.style.DawnGlassVariantsKt;
import com.example.schedule.ui.home.style.HealthRingStyleKt;
import com.example.schedule.ui.score.ScoreScreenKt;
import com.example.schedule.ui.score.ScoreUiState;
import com.example.schedule.ui.week.TimeAxisViewKt;
import com.example.schedule.ui.week.TimelineEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes one of several single-argument composables with the captured argument. {@link #kind} selects the
 * composable and {@link #changed} holds the caller's changed flags.
 */
public final class NavScreenSwitchLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object content;
    public final int changed;

    /**
     * Takes changed first, before kind and content. The content object must have the type that the
     * chosen kind casts to (for example a NavController for kind 1), otherwise invoke throws
     * ClassCastException.
     */
    public NavScreenSwitchLambda(int changed, int kind, Object content) {
        this.kind = kind;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer i) {
        // Bit 0 is set on the stored mask before updateChangedFlags adjusts it, and the Integer
        // parameter is never read.
        int flag = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        switch (kind) {
            case 0: {
                NavBarLiquidNeonKt.LiquidNeonGlow((Modifier) content, composer, flag);
                break;
            }
            case 1: {
                CalendarScreenKt.CalendarScreen((NavController) content, composer, flag);
                break;
            }
            case 2: {
                DawnGlassStyleKt.DawnGlassCountdown((CountdownUiState.Active) content, composer, flag);
                break;
            }
            case 3: {
                DawnGlassVariantsKt.DawnGlassQuoteCard((FunnyQuote) content, composer, flag);
                break;
            }
            case 4: {
                // HealthRingCaption takes the flags first and the String last, unlike the other
                // branches.
                HealthRingStyleKt.HealthRingCaption(flag, composer, (String) content);
                break;
            }
            case 5: {
                ScoreScreenKt.ScoreContent((ScoreUiState) content, composer, flag);
                break;
            }
            // Any kind outside 0 through 5, including negative values, lands here and expects a
            // TimelineEvent.Rest.
            default: {
                TimeAxisViewKt.RestBlock((TimelineEvent.Rest) content, composer, flag);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
