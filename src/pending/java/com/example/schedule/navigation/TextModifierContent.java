/*
 * Redraws a text label from a stored string, colour and modifier. Selector 0 calls the navigation
 * illustration label and any other value calls the notice detail label. Both take the same
 * arguments, then the Composer, changedFlags with its low bit set and normalized, and extraFlags
 * unchanged. The changed argument is only cast to Integer.
 */
package com.example.schedule.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.ui.notice.NoticeDetailScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextModifierContent implements Function2 {
    /**
     * 0 selects IllustrationLabel; every other value selects NoticeDetailLabel.
     */
    public final int selector;

    public final String text;

    public final long color;

    public final Modifier modifier;

    public final int changedFlags;

    /**
     * Passed through untouched, unlike changedFlags.
     */
    public final int extraFlags;

    public TextModifierContent(String text, long color, Modifier modifier, int changedFlags, int extraFlags, int selector) {
        this.selector = selector;
        this.text = text;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int selector = this.selector;
        int flags = this.changedFlags;
        Unit unit = Unit.INSTANCE;
        String text = this.text;
        long color = this.color;
        Modifier modifier = this.modifier;
        int extraFlags = this.extraFlags;
        switch (selector) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Argument order is text, colour, modifier, Composer, then the two masks.
                NavBarIllustrationKt.IllustrationLabel(text, color, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
                return unit;
            // Every non-zero selector, including negative ones, goes to the notice detail label.
            default:
                Composer otherComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                NoticeDetailScreenKt.NoticeDetailLabel(text, color, modifier, otherComposer, RecomposeScopeImplKt.updateChangedFlags(flags | 1), extraFlags);
                return unit;
        }
    }
}
