/*
 * Stores every argument of one CandyTabItem call so the tab can be redrawn unchanged. invoke
 * replays them with the Composer from p1 and discards p2. Two changed words are kept, and only the
 * first has its low bit forced on replay.
 */
package com.example.schedule.navigation;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes {@code NavBarCandyGlassKt.CandyTabItem} with the captured arguments. */
public final class CandyGlassTabLambda implements Function2 {
    public final RowScope scope;
    public final TabItem tab;
    public final boolean firstFlag;
    public final long firstColor;
    public final long secondColor;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final float firstSize;
    public final int count;
    public final float secondSize;
    public final boolean fifthFlag;
    public final Function0 onClick;
    /**
     * First changed word. invoke sets bit 0 before passing it to updateChangedFlags, so 2 goes in
     * as 3.
     */
    public final int changed;
    /**
     * Second changed word. Unlike changed, it reaches updateChangedFlags without its low bit being
     * set, so a stored 4 goes in as 4.
     */
    public final int changed1;

    /**
     * Only parameter order ties values to fields. The list holds five booleans, two longs and two
     * floats, so a transposed argument of the same type compiles and silently draws the wrong
     * state.
     */
    public CandyGlassTabLambda(RowScope scope,
                               TabItem tab,
                               boolean firstFlag,
                               long firstColor,
                               long secondColor,
                               boolean secondFlag,
                               boolean thirdFlag,
                               boolean fourthFlag,
                               float firstSize,
                               int count,
                               float secondSize,
                               boolean fifthFlag,
                               Function0 onClick,
                               int changed,
                               int changed1) {
        this.scope = scope;
        this.tab = tab;
        this.firstFlag = firstFlag;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstSize = firstSize;
        this.count = count;
        this.secondSize = secondSize;
        this.fifthFlag = fifthFlag;
        this.onClick = onClick;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1,
                               Object p2) {
        // Passes the fields in the order the constructor stored them. count is the only plain int
        // here apart from the two flag words.
        NavBarCandyGlassKt.CandyTabItem(
                this.scope,
                this.tab,
                this.firstFlag,
                this.firstColor,
                this.secondColor,
                this.secondFlag,
                this.thirdFlag,
                this.fourthFlag,
                this.firstSize,
                this.count,
                this.secondSize,
                this.fifthFlag,
                this.onClick,
                (Composer) p1,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changed1)
        );
        return Unit.INSTANCE;
    }
}
