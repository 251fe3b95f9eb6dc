/*
 * Holds every argument of one WordDetailDialog call (the word, three flags, a label and six
 * callbacks) so Compose can replay the dialog when its scope restarts. invoke forwards them in
 * stored order with the Composer it is given.
 */
package com.example.schedule.ui.anchor;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.example.schedule.data.tw.TwWord;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the word detail dialog. */
public final class TwWordListContent implements Function2 {
    public final TwWord word;
    public final boolean selected;
    public final boolean flagB;
    public final boolean flagC;
    public final Function0 onPrimary;
    public final Function1 onSelect;
    public final String label;
    public final Function0 onEdit;
    public final Function0 onDismiss;
    public final Function1 onChange;
    public final Function0 onConfirm;
    /**
     * First mask from the original call; it gets bit 0 set before updateChangedFlags on replay.
     */
    public final int changedBits;
    /**
     * Second mask; it also goes through updateChangedFlags, but without bit 0 set.
     */
    public final int extraFlags;


    public TwWordListContent(TwWord word, boolean selected, boolean flagB, boolean flagC, Function0 onPrimary, Function1 onSelect, String label, Function0 onEdit, Function0 onDismiss, Function1 onChange, Function0 onConfirm, int changedBits, int extraFlags) {
        this.word = word;
        this.selected = selected;
        this.flagB = flagB;
        this.flagC = flagC;
        this.onPrimary = onPrimary;
        this.onSelect = onSelect;
        this.label = label;
        this.onEdit = onEdit;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.changedBits = changedBits;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        TwWord word = this.word;
        boolean selected = this.selected;
        boolean flagB = this.flagB;
        boolean flagC = this.flagC;
        Function0 onPrimary = this.onPrimary;
        Function1 onSelect = this.onSelect;
        String label = this.label;
        Function0 onEdit = this.onEdit;
        Function0 onDismiss = this.onDismiss;
        Function1 onChange = this.onChange;
        Function0 onConfirm = this.onConfirm;
        Composer composer = (Composer) p1;
        int changed = changedBits;
        // The six callbacks come in two shapes: onPrimary, onEdit, onDismiss and onConfirm take no
        // argument, while onSelect and onChange take one. Reordering them across the two shapes
        // fails to compile, but reordering two of the same shape compiles and silently swaps their
        // behaviour.
        TwWordListScreenKt.WordDetailDialog(word, selected, flagB, flagC, onPrimary, onSelect, label, onEdit, onDismiss, onChange, onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(extraFlags));
        return Unit.INSTANCE;
    }
}
