/*
 * Replays one wordDetails call with the word, three state flags, the action callback, the modifier
 * and two more flags stored at creation. Both variants make the identical call with the same
 * arguments, so the variant value does not change what is drawn.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.example.schedule.data.tw.TwWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the word details block. */
public final class TwWordCardContent implements Function2 {
    public final TwWord word;
    public final boolean selected;
    public final boolean flagged;
    public final boolean checked;
    public final Function1 onAction;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean highlighted;
    /**
     * Mask from the original call. Bit 0 is set on it at each replay so the restart recomposes.
     */
    public final int changedBits;
    /**
     * Passed through to wordDetails untouched, unlike changedBits.
     */
    public final int extraFlags;
    public final int variant;


    /**
     * The constructor stores variant first but keeps every argument as given, with no null checks
     * on word, onAction or modifier.
     */
    public TwWordCardContent(TwWord word, boolean selected, boolean flagged, boolean checked, Function1 onAction, Modifier modifier, boolean enabled, boolean highlighted, int changedBits, int extraFlags, int variant) {
        this.variant = variant;
        this.word = word;
        this.selected = selected;
        this.flagged = flagged;
        this.checked = checked;
        this.onAction = onAction;
        this.modifier = modifier;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                ((Integer) p2).intValue();
                TwWord word = this.word;
                boolean selected = this.selected;
                boolean flagged = this.flagged;
                boolean checked = this.checked;
                Function1 onAction = this.onAction;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                boolean highlighted = this.highlighted;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Argument order matches the field order. Swapping selected, flagged or checked
                // here would still compile, because all three are booleans, but the row would show
                // the wrong state.
                TwComponentsKt.wordDetails(word, selected, flagged, checked, onAction, modifier, enabled, highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extraFlags);
                return Unit.INSTANCE;
            }
            default: {
                ((Integer) p2).intValue();
                TwWord word = this.word;
                boolean selected = this.selected;
                boolean flagged = this.flagged;
                boolean checked = this.checked;
                Function1 onAction = this.onAction;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                boolean highlighted = this.highlighted;
                Composer composer = (Composer) p1;
                int changed = changedBits;
                // Same call as variant 0, so a change to one branch must be mirrored here to keep
                // the two variants drawing alike.
                TwComponentsKt.wordDetails(word, selected, flagged, checked, onAction, modifier, enabled, highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), extraFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
