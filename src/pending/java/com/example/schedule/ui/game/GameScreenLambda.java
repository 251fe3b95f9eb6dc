/*
 * Wraps one of three composable calls in a Function2 that takes a Composer and an Integer, so the
 * call can be held now and run later. Each constructor fixes variant and stores its arguments in
 * the untyped fields first and second. invoke casts them back by variant: 0 draws
 * GameResultScreenKt.ResultRow, 1 draws NoticeGesturesKt.RefreshIndicator, and anything else draws
 * TwSettingsScreenKt.SettingsIconButton. The three constructor overloads differ only in parameter
 * order, and that order is what selects the variant.
 */
package com.example.schedule.ui.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.example.schedule.ui.notice.NoticeGesturesKt;
import com.example.schedule.ui.notice.NoticeRefreshState;
import com.example.schedule.ui.anchor.TwSettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameScreenLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; invoke sends 2 to its default branch.
     */
    public final int variant;
    /**
     * Holds the title, the refresh text or the ImageVector, while second holds the value, the
     * NoticeRefreshState or the click callback; the casts in invoke depend on each constructor
     * storing this exact pairing.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    /**
     * Flags captured at creation; invoke forwards these with bit 1 set instead of the Integer it
     * is handed.
     */
    public final int changed;

    public GameScreenLambda(ImageVector vector, boolean flag, Function0 onClick, int changed) {
        variant = 2;
        first = vector;
        this.flag = flag;
        second = onClick;
        this.changed = changed;
    }

    public GameScreenLambda(NoticeRefreshState state, boolean flag, String text, int changed) {
        variant = 1;
        second = state;
        this.flag = flag;
        first = text;
        this.changed = changed;
    }

    public GameScreenLambda(String title, int changed, String value, boolean flag) {
        variant = 0;
        first = title;
        second = value;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        boolean flag = this.flag;
        int changed = this.changed;
        Object second = this.second;
        Object first = this.first;
        // Every branch ORs 1 into the captured flags before updateChangedFlags, so a captured 4 is
        // passed on as 5.
        switch (variant) {
            case 0:
                {
                    String title = (String) first;
                    String value = (String) second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    GameResultScreenKt.ResultRow(title, value, flag, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            case 1:
                {
                    NoticeRefreshState state = (NoticeRefreshState) second;
                    String text = (String) first;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    NoticeGesturesKt.RefreshIndicator(state, flag, text, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
            default:
                {
                    ImageVector vector = (ImageVector) first;
                    Function0 onClick = (Function0) second;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    TwSettingsScreenKt.SettingsIconButton(vector, flag, onClick, composer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                    return unit;
                }
        }
    }
}
